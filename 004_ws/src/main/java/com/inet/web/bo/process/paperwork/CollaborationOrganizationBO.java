package com.inet.web.bo.process.paperwork;

import com.inet.web.bo.exception.WebOSBOException;
import com.inet.wfe.persistence.paperwork.UnitSystem;

import java.util.List;

/**
 * Business object of the organizations documents are exchanged with.
 */
public interface CollaborationOrganizationBO {

	/**
	 * @return the organizations as unit systems, null when there are none
	 * @throws WebOSBOException when the organizations can not be read
	 */
	List<UnitSystem> getAll() throws WebOSBOException;
}

package com.inet.web.ws.onegate.data.rr;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object represent all information about profile work
 *
 */
@XmlRootElement( name = "profile-work", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
public class ProfileWorkDetail {

  /**
   * All elements here share one namespace URI with the root, so changing it on a single element
   * changes that element's name on the wire. Primitive longs like this one are always written and
   * read as 0 when never set, so 0 and "absent" look the same.
   */
  private long receivedDate;

  private long serialNo;

  private String code;

  private String procedureCode;

  private long appointment;

  /**
   * The getter and setter are named getxFormUuid and setxFormUuid so that JAXB pairs them as one
   * property. Renaming only one of them splits that pair.
   */
  private String xFormUuid;

  private String fullname;

  private String identityCard;

  private String address;

  private long dwId;

  private long rrId;

  /**
   * Both lists are kept by reference. The setters store the caller's list, so later changes to it
   * show in the next marshalled output.
   */
  private List<ProcessingInfo> pros;

  private List<ElectronicDocument> edocs;

  /**
   * @return the receivedDate
   */
  @XmlElement( name = "received-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public long getReceivedDate() {
    return receivedDate;
  }

  /**
   * @param receivedDate the receivedDate to set
   */
  public void setReceivedDate( long receivedDate ) {
    this.receivedDate = receivedDate;
  }

  /**
   * @return the serialNo
   */
  @XmlElement( name = "serial-no", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public long getSerialNo() {
    return serialNo;
  }

  /**
   * @param serialNo the serialNo to set
   */
  public void setSerialNo( long serialNo ) {
    this.serialNo = serialNo;
  }

  /**
   * @return the code
   */
  @XmlElement( name = "code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getCode() {
    return code;
  }

  /**
   * @param code the code to set
   */
  public void setCode( String code ) {
    this.code = code;
  }

  /**
   * @return the procedureCode
   */
  @XmlElement( name = "procedure-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getProcedureCode() {
    return procedureCode;
  }

  /**
   * @param procedureCode the procedureCode to set
   */
  public void setProcedureCode( String procedureCode ) {
    this.procedureCode = procedureCode;
  }

  /**
   * @return the appointment
   */
  @XmlElement( name = "appointment", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public long getAppointment() {
    return appointment;
  }

  /**
   * @param appointment the appointment to set
   */
  public void setAppointment( long appointment ) {
    this.appointment = appointment;
  }

  /**
   * @return the xFormUuid
   */
  @XmlElement( name = "xform-uuid", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getxFormUuid() {
    return xFormUuid;
  }

  /**
   * @param xFormUuid the xFormUuid to set
   */
  public void setxFormUuid( String xFormUuid ) {
    this.xFormUuid = xFormUuid;
  }

  /**
   * @return the fullname
   */
  @XmlElement( name = "fullname", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getFullname() {
    return fullname;
  }

  /**
   * @param fullname the fullname to set
   */
  public void setFullname( String fullname ) {
    this.fullname = fullname;
  }

  /**
   * @return the identityCard
   */
  @XmlElement( name = "identity-card", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getIdentityCard() {
    return identityCard;
  }

  /**
   * @param identityCard the identityCard to set
   */
  public void setIdentityCard( String identityCard ) {
    this.identityCard = identityCard;
  }

  /**
   * @return the address
   */
  @XmlElement( name = "address", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getAddress() {
    return address;
  }

  /**
   * @param address the address to set
   */
  public void setAddress( String address ) {
    this.address = address;
  }

  /**
   * @return the dwId
   */
  @XmlElement( name = "dw-id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public long getDwId() {
    return dwId;
  }

  /**
   * @param dwId the dwId to set
   */
  public void setDwId( long dwId ) {
    this.dwId = dwId;
  }

  /**
   * @return the rrId
   */
  @XmlElement( name = "rr-id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public long getRrId() {
    return rrId;
  }

  /**
   * @param rrId the rrId to set
   */
  public void setRrId( long rrId ) {
    this.rrId = rrId;
  }

  /**
   * @return the pros
   */
  @XmlElementWrapper( name = "pros", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  @XmlElement( name = "pro", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public List<ProcessingInfo> getPros() {
    return pros;
  }

  /**
   * @param list the pros to set
   */
  public void setPros( List<ProcessingInfo> list ) {
    this.pros = list;
  }

  /**
   * @return the edocs
   */
  @XmlElementWrapper( name = "electronic-documents", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  @XmlElement( name = "electronic-document", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public List<ElectronicDocument> getEdocs() {
    return edocs;
  }

  /**
   * @param edocs the edocs to set
   */
  public void setEdocs( List<ElectronicDocument> edocs ) {
    this.edocs = edocs;
  }

  @GET
  @Produces( MediaType.APPLICATION_XML )
  public ProfileWorkDetail get() {
    return this;
  }

  public static ProfileWorkDetail nullValue() {
    ProfileWorkDetail val = new ProfileWorkDetail();
    val.setPros( new ArrayList<ProcessingInfo>() );
    val.setEdocs( new ArrayList<ElectronicDocument>() );
    return val;
  }
}

/*
 * Holds one applicant's details as a JAXB-bound bean. Each getter carries an @XmlElement in the
 * onegate protocol namespace, so the element names come from the annotations rather than from the
 * property names. The setters carry no annotations, and JAXB pairs them with the annotated getters
 * when it reads XML. The class declares no constructor, so JAXB creates instances through the
 * implicit no-argument one.
 */
package com.inet.web.ws.onegate.data.rr;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object represent a citizen (the applicant of a receiving record)
 */
@XmlRootElement(name = "citizen", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class Citizen
{

  /**
   * A primitive, so an unset id reads as 0 and is always written out, while a null String property
   * is left out of the XML.
   */
  private long id;

  private String idCardNo;

  private String fullname;

  private String street;

  private String ward;

  private String telephone;

  private String mobile;

  private String mail;

  private String contact;

  private String note;

  /**
   * Kept as a plain long of milliseconds, so the XML carries the number itself and not a formatted
   * date.
   */
  private long birthday;

  /**
   * @return the citizen identifier
   */
  @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getId()
  {
    return id;
  }

  public void setId(long id)
  {
    this.id = id;
  }

  /**
   * @return the identity card number
   */
  @XmlElement(name = "id-card-no", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getIdCardNo()
  {
    // The annotation binds this property to the element id-card-no, so renaming the property
    // leaves the XML unchanged, while editing the annotation changes it for every reader.
    return idCardNo;
  }

  public void setIdCardNo(String idCardNo)
  {
    this.idCardNo = idCardNo;
  }

  /**
   * @return the full name
   */
  @XmlElement(name = "fullname", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getFullname()
  {
    return fullname;
  }

  public void setFullname(String fullname)
  {
    this.fullname = fullname;
  }

  /**
   * @return the street address
   */
  @XmlElement(name = "street", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getStreet()
  {
    return street;
  }

  public void setStreet(String street)
  {
    this.street = street;
  }

  /**
   * @return the ward
   */
  @XmlElement(name = "ward", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getWard()
  {
    return ward;
  }

  public void setWard(String ward)
  {
    this.ward = ward;
  }

  /**
   * @return the telephone number
   */
  @XmlElement(name = "telephone", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getTelephone()
  {
    return telephone;
  }

  public void setTelephone(String telephone)
  {
    this.telephone = telephone;
  }

  /**
   * @return the mobile number
   */
  @XmlElement(name = "mobile", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getMobile()
  {
    return mobile;
  }

  public void setMobile(String mobile)
  {
    this.mobile = mobile;
  }

  /**
   * @return the mail address
   */
  @XmlElement(name = "mail", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getMail()
  {
    return mail;
  }

  public void setMail(String mail)
  {
    this.mail = mail;
  }

  /**
   * @return the contact
   */
  @XmlElement(name = "contact", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getContact()
  {
    return contact;
  }

  public void setContact(String contact)
  {
    this.contact = contact;
  }

  /**
   * @return the note
   */
  @XmlElement(name = "note", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getNote()
  {
    return note;
  }

  public void setNote(String note)
  {
    this.note = note;
  }

  /**
   * @return the birthday in milliseconds, 0 when unknown
   */
  @XmlElement(name = "birthday", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getBirthday()
  {
    return birthday;
  }

  public void setBirthday(long birthday)
  {
    this.birthday = birthday;
  }

  @GET
  @Produces(MediaType.APPLICATION_XML)
  public Citizen get()
  {
    // Returns the same instance and not a copy, so later setter calls show up in anything that
    // holds the result.
    return this;
  }
}

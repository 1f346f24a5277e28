/*
 * Describes one receiving record in full as a JAXB-mapped bean: ids and codes, dates held as long
 * values, counts, accept and on-time flags, free-text fields, administrative and doc-work ids, a
 * Citizen, form and file references, an auth key, attached ElectronicDocument entries and ids of
 * documents to remove. Each property is a getter and setter pair whose getter names its XML
 * element in the protocol namespace. No propOrder is given, so element order in output is left to
 * the JAXB provider. The object returns itself from a JAX-RS GET as XML, and nullValue gives a
 * blank instance.
 */
package com.inet.web.ws.onegate.data.rr;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "full-receiving-record", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class FullReceivingRecord
{

  /**
   * The long, int and boolean fields are primitives: they read 0 or false when unset and are
   * always marshalled, whereas null String, Citizen and list fields are left out of the XML.
   */
  private long id;

  private long serialno;

  private String code;

  /**
   * This and the other date fields are plain long numbers, written as such; this class does no
   * conversion on them.
   */
  private long receiverDate;

  private int numberOfDocument;

  private long appointmentDate;

  private int reviews;

  private int days;

  private String taskname;

  private String responsibility;

  private String usercode;

  private String creator;

  /**
   * Read through isAccept, since JAXB takes the is prefix for primitive boolean getters; the same
   * holds for ontime.
   */
  private boolean accept;

  private boolean ontime;

  private String mistake;

  private String note;

  private long sentdate;

  private long adId;

  private String adName;

  private long docWorkId;

  private String status;

  private Citizen citizen;

  /**
   * Its accessors are spelled getiFormUUID and setiFormUUID; the explicit element name iform-uuid
   * fixes the XML name however the property name is derived.
   */
  private String iFormUUID;

  private String eform;

  private String filename;

  private String authKey;

  /**
   * Attached documents, nested as electronic-document elements inside an electronic-documents
   * wrapper, each using the ElectronicDocument mapping.
   */
  private List<ElectronicDocument> documents;

  /**
   * Ids of documents to remove, written as id-document elements inside id-documents-remove; a null
   * list drops the wrapper, while an empty one writes it empty.
   */
  private List<Long> docRemove;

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
   * Several XML names differ from the Java names, such as serial-number for serialno; to rename an
   * element, change the annotation, since the field name does not reach the XML.
   */
  @XmlElement(name = "serial-number", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getSerialno()
  {
    return serialno;
  }

  public void setSerialno(long serialno)
  {
    this.serialno = serialno;
  }

  @XmlElement(name = "code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getCode()
  {
    return code;
  }

  public void setCode(String code)
  {
    this.code = code;
  }

  @XmlElement(name = "receiver-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getReceiverDate()
  {
    return receiverDate;
  }

  public void setReceiverDate(long receiverDate)
  {
    this.receiverDate = receiverDate;
  }

  /**
   * Kept apart from the documents list; nothing here ties this count to that list's size.
   */
  @XmlElement(name = "number-of-document", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public int getNumberOfDocument()
  {
    return numberOfDocument;
  }

  public void setNumberOfDocument(int numberOfDocument)
  {
    this.numberOfDocument = numberOfDocument;
  }

  @XmlElement(name = "appointment-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getAppointmentDate()
  {
    return appointmentDate;
  }

  public void setAppointmentDate(long appointmentDate)
  {
    this.appointmentDate = appointmentDate;
  }

  @XmlElement(name = "reviews", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public int getReviews()
  {
    return reviews;
  }

  public void setReviews(int reviews)
  {
    this.reviews = reviews;
  }

  @XmlElement(name = "days", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public int getDays()
  {
    return days;
  }

  public void setDays(int days)
  {
    this.days = days;
  }

  @XmlElement(name = "task-name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getTaskname()
  {
    return taskname;
  }

  public void setTaskname(String taskname)
  {
    this.taskname = taskname;
  }

  @XmlElement(name = "responsibility", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getResponsibility()
  {
    return responsibility;
  }

  public void setResponsibility(String responsibility)
  {
    this.responsibility = responsibility;
  }

  @XmlElement(name = "user-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getUsercode()
  {
    return usercode;
  }

  public void setUsercode(String usercode)
  {
    this.usercode = usercode;
  }

  @XmlElement(name = "creator", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getCreator()
  {
    return creator;
  }

  public void setCreator(String creator)
  {
    this.creator = creator;
  }

  @XmlElement(name = "accept", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public boolean isAccept()
  {
    return accept;
  }

  public void setAccept(boolean accept)
  {
    this.accept = accept;
  }

  @XmlElement(name = "ontime", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public boolean isOntime()
  {
    return ontime;
  }

  public void setOntime(boolean ontime)
  {
    this.ontime = ontime;
  }

  @XmlElement(name = "mistake", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getMistake()
  {
    return mistake;
  }

  public void setMistake(String mistake)
  {
    this.mistake = mistake;
  }

  @XmlElement(name = "note", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getNote()
  {
    return note;
  }

  public void setNote(String note)
  {
    this.note = note;
  }

  @XmlElement(name = "sent-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getSentdate()
  {
    return sentdate;
  }

  public void setSentdate(long sentdate)
  {
    this.sentdate = sentdate;
  }

  @XmlElement(name = "administrative-id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getAdId()
  {
    return adId;
  }

  public void setAdId(long adId)
  {
    this.adId = adId;
  }

  @XmlElement(name = "administrative-name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getAdName()
  {
    return adName;
  }

  public void setAdName(String adName)
  {
    this.adName = adName;
  }

  @XmlElement(name = "doc-work-id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getDocWorkId()
  {
    return docWorkId;
  }

  public void setDocWorkId(long docWorkId)
  {
    this.docWorkId = docWorkId;
  }

  @XmlElement(name = "status", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  @XmlElement(name = "citizen", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public Citizen getCitizen()
  {
    return citizen;
  }

  public void setCitizen(Citizen citizen)
  {
    this.citizen = citizen;
  }

  @XmlElement(name = "iform-uuid", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getiFormUUID()
  {
    return iFormUUID;
  }

  public void setiFormUUID(String iFormUUID)
  {
    this.iFormUUID = iFormUUID;
  }

  @XmlElement(name = "eform", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getEform()
  {
    return eform;
  }

  public void setEform(String eform)
  {
    this.eform = eform;
  }

  @XmlElement(name = "filename", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getFilename()
  {
    return filename;
  }

  public void setFilename(String filename)
  {
    this.filename = filename;
  }

  @XmlElement(name = "auth-key", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getAuthKey()
  {
    return authKey;
  }

  public void setAuthKey(String authKey)
  {
    this.authKey = authKey;
  }

  @XmlElementWrapper(name = "electronic-documents", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  @XmlElement(name = "electronic-document", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public List<ElectronicDocument> getDocuments()
  {
    return documents;
  }

  public void setDocuments(List<ElectronicDocument> documents)
  {
    this.documents = documents;
  }

  /**
   * Returns this instance, so a GET on this object answers with the whole record marshalled as
   * application/xml.
   */
  @GET
  @Produces("application/xml")
  public FullReceivingRecord get()
  {
    return this;
  }

  @XmlElementWrapper(name = "id-documents-remove", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  @XmlElement(name = "id-document", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public List<Long> getDocRemove()
  {
    return docRemove;
  }

  public void setDocRemove(List<Long> docRemove)
  {
    this.docRemove = docRemove;
  }

  /**
   * Builds a record with no setter called. It marshals with id 0, serial-number 0, receiver-date
   * 0, accept false and ontime false, for example, and with no code, citizen, electronic-documents
   * or id-documents-remove elements, since those are null.
   */
  public static FullReceivingRecord nullValue()
  {
    return new FullReceivingRecord();
  }

}

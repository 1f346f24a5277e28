/*
 * Holds one electronic document's id, name, uuid, file name and filelocal value as a JAXB-mapped
 * bean, and can serve itself over a JAX-RS GET as XML. JAXB reads and writes each annotated getter
 * with its setter, under its own element name in the protocol namespace.
 */
package com.inet.web.ws.onegate.data.rr;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "electronic-document", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ElectronicDocument
{

  /**
   * Primitive, so it reads 0 when never set and is still written as an id element, unlike the
   * String fields, which are left out of the XML while null.
   */
  private long id;

  private String name;

  private String uuid;

  private String filename;

  private String filelocal;

  @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getId()
  {
    return id;
  }

  public void setId(long id)
  {
    this.id = id;
  }

  @XmlElement(name = "name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getName()
  {
    return name;
  }

  @XmlElement(name = "uuid", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getUuid()
  {
    return uuid;
  }

  public void setUuid(String uuid)
  {
    this.uuid = uuid;
  }

  public void setName(String name)
  {
    this.name = name;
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

  @XmlElement(name = "filelocal", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getFilelocal()
  {
    return filelocal;
  }

  public void setFilelocal(String filelocal)
  {
    this.filelocal = filelocal;
  }

  /**
   * Returns the instance itself, so a GET dispatched to this object answers with it marshalled as
   * application/xml.
   */
  @GET
  @Produces("application/xml")
  public ElectronicDocument get()
  {
    return this;
  }
}

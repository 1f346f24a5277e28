package com.inet.web.xml;

import com.inet.base.service.CompareService;
import com.inet.base.service.StringService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Hilfs-Funktionen für die Verarbeitung von XML-Dateien
 */
public abstract class XmlService {

  /**
   * Ermittelt einen Tag-Inhalt, bei dem ein bestimmtes Attribut einen bestimmten Wert hat
   * @param   parent          Wurzel aus der gesucht werden soll
   * @param   search_value    Der Wert des Suchattributs, der zum Find-Erfolg führt
   * @param   search_tag      Name des Tags, in dem das Suchattribut steht
   * @param   search_attr     Name des Suchattributs, das den erwarteten Wert haben muss
   * @return  String          der Tag-Inhalt, der dem Such-Tag mit dem Attribut zugeordnet ist
   */
  public static String getTagContents( Element parent, String search_value, String search_tag, String search_attr) {
    NodeList taglist = parent.getElementsByTagName( search_tag);
    String result = null;
    for( int i=0; i < taglist.getLength(); i++){
      Node node = taglist.item(i);
      if( node.getNodeType() != Node.ELEMENT_NODE)
        continue;
      Element el = (Element)node;
      // getAttribute yields an empty string, not null, when the attribute is absent.
      String attr_value = el.getAttribute( search_attr);
      // The first matching element in document order wins; all descendants are searched, not just
      // children.
      if( CompareService.equals( search_value, attr_value)){
        result = getElementContent( el, true);
        break;
      }
    }
    return result;
  }

  /**
   * Ermittelt einen Integer-Tag-Inhalt, bei dem ein bestimmtes Attribut einen bestimmten Wert hat
   * @param   parent          Wurzel aus der gesucht werden soll
   * @param   search_value    Der Wert des Suchattributs, der zum Find-Erfolg führt
   * @param   search_tag      Name des Tags, in dem das Suchattribut steht
   * @param   search_attr     Name des Suchattributs, das den erwarteten Wert haben muss
   * @param   default_value   Wert der zurückgegeben wird, wenn keine Zahl im gesuchten Tag steht
   * @return  int          für der Tag-Inhalt, der dem Such-Tag mit dem Attribut zugeordnet ist
   */
  public static int getTagContents( Element parent, String search_value, String search_tag, String search_attr, int default_value) {
    String result = getTagContents( parent, search_value, search_tag, search_attr);
    if ( !StringService.hasLength(result) ) {
      return default_value;
    }
    try{
      // The content is already trimmed; a value that is out of int range or non-numeric falls back
      // to default_value.
      return Integer.parseInt( result);
    }catch(Exception ex){
      return default_value;
    }
  }

  /**
   * Ermittelt einen Attribut-Wert bezogen auf den Tag-Namen des ersten gefundenen Tags
   * @param   parent          The root from where to search
   * @param   tag_name        The name of the tag in which to search for the attribute
   * @param   attr_name       The name of the attribute to get
   * @return  String          The value of the attribute or null if default value should be returned
   */
  public static String getAttributeValue( Element parent, String tag_name, String attr_name) {
    NodeList taglist = parent.getElementsByTagName( tag_name);
    for( int i=0; i < taglist.getLength(); i++) {
      Node node = taglist.item(0);
      if( node.getNodeType() == Node.ELEMENT_NODE) {
        return ((Element)node).getAttribute( attr_name);
      }
    }
    return null;
  }

  /**
   * Sucht nach einem Subelement anhand des Tag-Namens
   * @param   parent  Wurzel aus der gesucht werden soll
   * @param   tag     Name des Tags der gesucht wird
   * @return  Element das gesuchte Element, oder null
   */
  public static Element getSubElement( Element parent, String tag){
    // Only direct children are checked, unlike the descendant search used by the other lookups.
    NodeList nl = parent.getChildNodes();
    for( int i=0; i < nl.getLength(); i++ ){
      Node node = nl.item(i);
      if( node.getNodeType() != Node.ELEMENT_NODE )
        continue;
      Element el = (Element)node;
      if( CompareService.equals( tag, el.getTagName())){
        return el;
      }
    }
    return null;
  }

  /**
   * Ermittelt den Inhalt eines Tags
   * @param   el  das Element, dessen Inhalt ausgelesen werden soll
   * @param   trim gibt an, ob ein trim auf den tag-Inhalt durchgeführt werden soll
   * @return  String  Tag-Inhalt
   */
  public static String getElementContent( Element el, boolean trim ){
    NodeList child_list = el.getChildNodes();
    String content = "";
    for( int k=0; k < child_list.getLength(); k++ ){
      Node child_node = child_list.item(k);
      // Only direct Text children are joined, which includes CDATA sections since they extend
      // Text. Text inside nested elements is skipped, so <a>x<b>y</b>z</a> gives "xz".
      if( child_node instanceof Text ){
        content += ((Text)child_node).getTextContent();
      }
    }
    if( trim ) content = content.trim();
    return content;
  }

  /**
   * String-Inhalt eines Tags auslesen
   * @param    parent      Wurzel aus der gesucht werden soll
   * @param    tagname     Der Name des Tags der gesucht wird
   * @return   String      Der Inhalt des Tags oder leer wenn Tag nicht gefunden wurde
   */
  public static String readStringContents(Element parent, String tagname){
    NodeList taglist = parent.getElementsByTagName(tagname);
    if( taglist.getLength() > 0 ){
      String value = "";
      // The cast holds because getElementsByTagName returns only elements. Only the first child is
      // read: if it is an element or a comment, or the text is split by a child element, the rest
      // is lost.
      Node node = ((Element)taglist.item(0)).getFirstChild();
      if( node != null){
        // getNodeValue is null for element children, and that case is mapped to "".
        value = node.getNodeValue();
        if( !StringService.isset( value))
          value = "";
        else
          value = value.trim();
      }
      return value;
    }else{
      return "";
    }
  }

  /**
   * Verdoppelt einzelne Backslashes. Das Property-Format benutzt den Backslash als Escape Zeichen.
   * @param   str  String in dem die Backslashes ersetzt werden sollen
   * @return String Der modifiziert String.
   */
  public static String escapeBackslashes( String str) {
    if ( !StringService.hasLength( str) ) {
      return "";
    }
    StringBuffer sb = new StringBuffer( str);
    for ( int i=0; i < sb.length(); i++)  {
      char c =  sb.charAt( i);
      char shown_c = (char)0;
      if ( (i+1) < sb.length() ) {
        shown_c = sb.charAt( i+1);
      }
      // A backslash is doubled only when the next char is not also a backslash, so an existing
      // pair stays as it is. Either way i skips the second char of the pair. Example: a\b becomes
      // a\\b, a\\b stays a\\b, and a trailing \ becomes \\ because shown_c is 0 there.
      if ( c == (char)92 ) {
        if ( shown_c != (char)92 ) {
          sb.insert( i, (char)92);
        }
        i++;
      }
    }
    return sb.toString();
  }

  /**
   * Properties-Inhalt eines Tags auslesen
   * @param      parent    Wurzel aus der gesucht werden soll
   * @param      tagname   Der Name des Tags der gesucht wird
   * @return     Properties   der Inhalt des Tags als Properties
   * @exception  IOException   Wird bei einem Fehler beim Lesen aus dem Puffer geworfen
   */
  public static Properties readPropertiesContents(Element parent, String tagname) throws IOException {
    String contents = readStringContents(parent, tagname);
    if ( !StringService.hasLength( contents) ) {
      return new Properties();
    }
    contents = escapeBackslashes( contents);
    // Properties.load on a stream reads ISO 8859-1, so the bytes are encoded to match. Characters
    // outside Latin-1 turn into '?'.
    ByteArrayInputStream tmp_bais = new ByteArrayInputStream(contents.getBytes("ISO8859_1"));
    Properties ret = new Properties();
    ret.load( tmp_bais);
    tmp_bais.close();
    return ret;
  }

  /**
   * Boolscher-Inhalt eines Tags auslesen
   * @param    parent      Wurzel aus der gesucht werden soll
   * @param    tagname     Der Name des Tags der gesucht wird
   * @param    default_value Standard-Wert der zurückgegeben wird, wenn keine gültiger Wert gefunden wurde
   * @return   boolean     Der Inhalt des Tags oder default_value
   */
  public static boolean readBooleanContents(Element parent, String tagname, boolean default_value) {
    String contents = readStringContents(parent, tagname);
    if ( !StringService.hasLength( contents) ) {
      return default_value;
    }
    // The match is case-insensitive but only "true" and "false" count; "yes" or "1" give
    // default_value.
    String lc_val = contents.toLowerCase();
    if ( !"true".equals( lc_val) && !"false".equals( lc_val) ) {
      return default_value;
    }
    return Boolean.valueOf( lc_val).booleanValue();
  }

  /**
   * Int-Inhalt eines Tags auslesen
   * @param    parent      Wurzel aus der gesucht werden soll
   * @param    tagname     Der Name des Tags der gesucht wird
   * @param    default_value Standard-Wert der zurückgegeben wird, wenn keine gültiger Wert gefunden wurde
   * @return   int     Der Inhalt des Tags oder default_value
   */
  public static int readIntContents(Element parent, String tagname, int default_value) {
    String contents = readStringContents(parent, tagname);
    if ( !StringService.hasLength( contents) ) {
      return default_value;
    }
    int ret_value = -1;
    try{
      // The content arrives trimmed from readStringContents. Overflow raises NumberFormatException
      // and yields default_value.
      ret_value = Integer.parseInt( contents);
    }catch(Exception ex){
      ret_value = default_value;
    }
    return ret_value;
  }

  /**
   * Int-Inhalt eines Tags auslesen
   * @param    parent      Wurzel aus der gesucht werden soll
   * @param    tagname     Der Name des Tags der gesucht wird
   * @return   int     Wendet readIntContents auf Integer.MIN_VALUE an
   */
  public static int readIntContents(Element parent, String tagname) {
    // With Integer.MIN_VALUE as the default, a tag that really holds that number cannot be told
    // apart from a missing or invalid one.
    return readIntContents( parent, tagname, Integer.MIN_VALUE);
  }

  /**
   * Boolscher-Inhalt eines Tags auslesen
   * @param    parent      Wurzel aus der gesucht werden soll
   * @param    tagname     Der Name des Tags der gesucht wird
   * @return   boolean     Wendet readBooleanContents auf false an
   */
  public static boolean readBooleanContents(Element parent, String tagname) {
    return readBooleanContents( parent, tagname, false);
  }

  /**
   * Liesst einen boolschen Attributinhalt
   * @param    parent      Wurzel aus der gesucht werden soll
   * @param    tagname     Der Name des Tags der Namensgebend benutzt wird.
   * @param    attr_name   Name des Attributs, das gesucht wird
   * @param default_value Wird zurückgegeben, wenn das Attribut nicht gefunden wurde
   * @return   boolean     true wenn das Attribut auf "true" gesetzt wurde, false wenn auf "false" gesetzt wurde, sonst default_value
   */
  public static boolean getBooleanAttribute(Element parent, String tagname, String attr_name, boolean default_value) {
    String contents = getAttributeValue(parent, tagname, attr_name);
    if ( !StringService.hasLength( contents) ) {
      return default_value;
    }
    // Attribute values are not trimmed, so " true" gives default_value.
    String lc_val = contents.toLowerCase();
    if ( !"true".equals( lc_val) && !"false".equals( lc_val) ) {
      return default_value;
    }
    return Boolean.valueOf( lc_val).booleanValue();
  }

  /**
   * Liesst einen Int-Attributinhalt
   * @param    parent      Wurzel aus der gesucht werden soll
   * @param    tagname     Der Name des Tags der Namensgebend benutzt wird.
   * @param    attr_name   Name des Attributs, das gesucht wird
   * @param    default_value Wird zurückgegeben, wenn das Attribut nicht gefunden werden konnte oder keine Zahl beinhaltet
   * @return   int     Der Inhalt als int oder default_value
   */
  public static int getIntAttribute(Element parent, String tagname, String attr_name, int default_value) {
    String contents = getAttributeValue(parent, tagname, attr_name);
    if ( !StringService.hasLength( contents) ) {
      return default_value;
    }
    int ret_value = -1;
    try{
      ret_value = Integer.parseInt( contents);
    }catch(Exception ex){
      ret_value = default_value;
    }
    return ret_value;
  }

  /**
   * Liesst einen Int-Attributinhalt
   * @param    parent      Wurzel aus der gesucht werden soll
   * @param    tagname     Der Name des Tags der Namensgebend benutzt wird.
   * @param    attr_name   Name des Attributs, das gesucht wird
   * @return   int         Wendet getIntAttribute auf Integer.MIN_VALUE an
   */
  public static int getIntAttribute(Element parent, String tagname, String attr_name) {
    // With Integer.MIN_VALUE as the default, a stored Integer.MIN_VALUE looks the same as a
    // missing or invalid attribute.
    return getIntAttribute( parent, tagname, attr_name, Integer.MIN_VALUE);
  }

  /**
   * Liesst einen Boolschen-Attributinhalt
   * @param    parent      Wurzel aus der gesucht werden soll
   * @param    tagname     Der Name des Tags der Namensgebend benutzt wird.
   * @param    attr_name   Name des Attributs, das gesucht wird
   * @return   boolean     Wendet getBooleanAttribute auf false an
   */
  public static boolean getBooleanAttribute(Element parent, String tagname, String attr_name) {
    return getBooleanAttribute( parent, tagname, attr_name, false);
  }

  /**
   * Konvertiert einen String in einen Element-Knoten.
   * @param   value  String mit XML-Inhalt
   * @return  Element  gefundenes Element
   * @exception  Exception   bei Fehlern beim Parsen
   */
  public static Element stringToElement(String value) throws Exception{
    // The parser gets UTF-8 bytes rather than the string, so it decodes them itself.
    ByteArrayInputStream bais = new ByteArrayInputStream(value.getBytes("utf8"));
    Document doc = createDocumentBuilderFactory().newDocumentBuilder().parse(bais);
    bais.close();
    return doc.getDocumentElement();
  }

  // gibt für einen InputStream auf ein XML-Dokument das RootElement zurück
  // Alle Fehler werden ohne Meldung abgefangen, dann wird null zurückgegeben.
  public static Element getDocumentRoot(InputStream is){
    try {
      InputSource source = new InputSource( is);
      Document doc;
      doc = createDocumentBuilderFactory().newDocumentBuilder().parse( source);
      Element rootEl = doc.getDocumentElement();
      // This merges adjacent text nodes, so that readStringContents sees the whole text in the
      // first child.
      rootEl.normalize();
      return rootEl;
    } catch ( ParserConfigurationException pce) {
    } catch ( IOException ioe) {
    } catch ( SAXException se) {
    } catch ( Exception ex ) {
    }
    // Every parse or configuration failure ends here, so callers must expect null rather than an
    // exception.
    return null;
  }

  // Factory, die keine externen Entities oder DTDs lädt
  private static DocumentBuilderFactory createDocumentBuilderFactory(){
    // A new factory is built per call. Each feature is set separately so that one the parser does
    // not support does not stop the others.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    setFeature( factory, "http://xml.org/sax/features/external-general-entities", false);
    setFeature( factory, "http://xml.org/sax/features/external-parameter-entities", false);
    setFeature( factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return factory;
  }

  private static void setFeature( DocumentBuilderFactory factory, String name, boolean value){
    try {
      // An unsupported feature is ignored so that the factory stays usable.
      factory.setFeature( name, value);
    } catch ( ParserConfigurationException pce) {
      // Feature wird vom Parser nicht unterstützt
    }
  }
}

package com.inet.web.upload;

/**
 * Definition of an upload content locator which manages the upload content items.
 * <p>
 * There are three operations which can be applied to the locator: upload a new item, request an existing item and
 * delete an existing item.
 * </p>
 * 
 */
public interface UploadContentLocator {

  /**
   * Do upload a new item for the defined name and content.
   * 
   * @param name The name of the upload (e.g. the client's file name).
   * @param content The content of the upload.
   * @return Return the id of the new item.
   * @throws UploadException If an upload error occurs.
   */
  String upload(String name, byte[] content) throws UploadException;

  /**
   * Request one content item for the defined id.
   * 
   * @param id The id of the upload to find the stored content.
   * @return Return the content which relates to the id.
   * @throws UploadException If an error occurs in the locator implementation.
   */
  byte[] get(String id) throws UploadException;

  /**
   * Request for deletion of one content item for the defined id.
   * 
   * @param id The id of the upload to find the stored content.
   * @throws UploadException If an internal error in the locator implementation.
   */
  void delete(String id) throws UploadException;
}

package com.inet.web.upload;

import java.io.InputStream;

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
   * Do upload a new item for the defined content type and content.
   * 
   * @param contentType The content type of the upload.
   * @param content The stream with the content of the upload.
   * @return Return the id of the new item.
   * @throws UploadException If an upload error occurs.
   */
  String upload(String contentType, InputStream content) throws UploadException;

  /**
   * Request one content item for the defined id.
   * 
   * @param id The id of the upload to find the stored content.
   * @return Return the content item which relates to the id.
   * @throws UploadException If an error occurs in the locator implementation.
   */
  UploadContent get(String id) throws UploadException;

  /**
   * Request for deletion of one content item for the defined id.
   * 
   * @param id The id of the upload to find the stored content.
   * @throws UploadException If an internal error in the locator implementation.
   */
  void delete(String id) throws UploadException;
}

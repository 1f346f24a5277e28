/*
 * Encrypts and decrypts byte payloads per request id, using a SecurityContext kept in the cache
 * region from SecurityContext.getSecurityRegion(). The setters create that context on first use
 * and attach a server certificate or a server secret key to it; encrypt, encryptKey and decrypt
 * later read the context, its keys and its encrypt-mode bit flags to decide whether to transform a
 * message. Each transform returns its input unchanged when the context or key is absent, and
 * encrypt and decrypt also do so when their mode check is false, so the context must be set up
 * before encrypted output can appear.
 */
package com.inet.web.security.util;

import com.inet.base.util.DigestUtils;
import com.inet.base.util.IoUtils;
import com.inet.certificate.util.BlockEncryptUtils;
import com.inet.certificate.util.CertificateEncryptUtils;
import com.inet.web.cache.Region;
import com.inet.web.exception.WebOsException;
import com.inet.web.security.SecurityContext;
import com.inet.web.util.WebOsCacheHelper;

import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.SecretKey;

import org.apache.log4j.Logger;

/**
 * A helper to encrypt and decrypt the data transferred between server and client.
 */
public final class DataSecureLayerUtils {

  private static final Logger LOG = Logger.getLogger(DataSecureLayerUtils.class);

  private DataSecureLayerUtils() {
    super();
  }

  /**
   * Deserializes the certificate bytes with IoUtils.getObject and stores the resulting Certificate
   * in the request's security context; a null array is ignored, and any exception, such as an
   * unreadable byte stream, is only logged as a warning and not rethrown.
   */
  public static void setServerCertificate(final String requestId, final byte[] certificate) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("set server certificate to user {" + requestId + "}.");
    }
    if (certificate == null) {
      //nothing to do...
      return;
    }

    try {
      final Certificate cert = IoUtils.getObject(certificate, Certificate.class);
      final Region<String> securityRegion = SecurityContext.getSecurityRegion();
      SecurityContext context = WebOsCacheHelper.getValue(securityRegion, requestId, SecurityContext.class);

      if (LOG.isDebugEnabled()) {
        LOG.debug("Security context of user {" + context + "}.");
      }

      // A missing context is created and cached at once, so later lookups for the same request id
      // find it.
      if (context == null) {
        context = new SecurityContext();
        WebOsCacheHelper.putValue(securityRegion, requestId, context);
      }
      context.setCertificate(cert);
      WebOsCacheHelper.putValue(securityRegion, requestId, context);
    } catch (Exception e) {
      LOG.warn("Could not get server certificate.", e);
    }
  }

  /**
   * Stores an already built key as the server key; this overload has no try block, so cache errors
   * reach the caller, and a null key is stored as given.
   */
  public static void setServerKey(final String requestId, final SecretKey key) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Set server key to user {" + requestId + "}.");
    }
    final Region<String> securityRegion = SecurityContext.getSecurityRegion();
    SecurityContext context = WebOsCacheHelper.getValue(securityRegion, requestId, SecurityContext.class);

    if (LOG.isDebugEnabled()) {
      LOG.debug("Security context of user {" + context + "}.");
    }

    if (context == null) {
      context = new SecurityContext();
      WebOsCacheHelper.putValue(securityRegion, requestId, context);
    }
    context.setServerKey(key);
    WebOsCacheHelper.putValue(securityRegion, requestId, context);
  }

  /**
   * Takes the key as Base64 text of a serialized SecretKey, decodes and deserializes it, then
   * delegates to the SecretKey overload; null text or a null decode result leaves the context
   * untouched, and deserialization failures are logged as errors.
   */
  public static void setServerKey(final String requestId, final String key) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Set server key to user {" + requestId + "}.");
    }
    if (key == null) {
      //nothing to do...
      return;
    }
    final byte[] keyBytes = DigestUtils.base64Decode(key);
    if (keyBytes == null) {
      //nothing to do...
      return;
    }
    try {
      final SecretKey serverKey = IoUtils.getObject(keyBytes, SecretKey.class);
      setServerKey(requestId, serverKey);
    } catch (Exception e) {
      LOG.error("Could not set server key.", e);
    }
  }

  /**
   * Encrypts server-to-client data with the context's server key only when getServerEncryptMode is
   * true; a null result from BlockEncryptUtils returns the plain message, while an exception is
   * wrapped in WebOsException.
   */
  public static byte[] encrypt(final String requestId, final byte[] message) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Encrypt data transfer to server {" + requestId + "}");
    }

    if (message == null) {
      //nothing to do...
      return message;
    }

    if (getServerEncryptMode(requestId) == false) {
      //nothing to do
      return message;
    }

    final SecurityContext securityContext = WebOsCacheHelper
        .getValue(SecurityContext.getSecurityRegion(), requestId, SecurityContext.class);

    if (LOG.isDebugEnabled()) {
      LOG.debug("User security context {" + securityContext + "}.");
    }

    if (securityContext == null) {
      return message;
    }
    final SecretKey serverKey = securityContext.getServerKey();
    if (serverKey == null) {
      return message;
    }

    try {
      final byte[] array = BlockEncryptUtils.encrypt(serverKey, message);
      return array == null ? message : array;
    } catch (Exception e) {
      LOG.error("Could not encrypt data.", e);
      throw new WebOsException("Could not encrypt data.", e);
    }
  }

  /**
   * Encrypts with the context's public key rather than the server secret key and consults neither
   * encrypt mode; a null message yields null.
   */
  public static byte[] encryptKey(final String requestId, final byte[] message) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Encrypt key {" + requestId + "}");
    }

    if (message == null) {
      //nothing to do...
      return null;
    }

    final SecurityContext securityContext = WebOsCacheHelper.getValue(SecurityContext.getSecurityRegion(), requestId,
        SecurityContext.class);

    if (LOG.isDebugEnabled()) {
      LOG.debug("User security context {" + securityContext + "}.");
    }

    if (securityContext == null) {
      return message;
    }

    final PublicKey publicKey = securityContext.getPublicKey();
    if (publicKey == null) {
      return message;
    }

    try {
      final byte[] array = CertificateEncryptUtils.encrypt(publicKey, message, true);
      return array == null ? message : array;
    } catch (Exception e) {
      LOG.error("Could not encrypt key.", e);
      throw new WebOsException("Could not encrypt key.", e);
    }
  }

  /**
   * Counterpart of encrypt for client-to-server data, using the client key and
   * getClientEncryptMode; unlike encrypt, a decryption exception is logged and not rethrown.
   */
  public static byte[] decrypt(final String requestId, final byte[] message) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Descrypt data {" + requestId + "}.");
    }
    if (message == null) {
      return message;
    }

    if (getClientEncryptMode(requestId) == false) {
      //nothing to do...
      return message;
    }

    final SecurityContext securityContext = WebOsCacheHelper
        .getValue(SecurityContext.getSecurityRegion(), requestId, SecurityContext.class);
    if (LOG.isDebugEnabled()) {
      LOG.debug("User security context {" + securityContext + "}.");
    }

    if (securityContext == null) {
      return message;
    }

    final SecretKey clientKey = securityContext.getClientKey();
    if (clientKey == null) {
      return message;
    }

    try {
      final byte[] array = BlockEncryptUtils.decrypt(clientKey, message);
      return array == null ? message : array;
    } catch (Exception e) {
      LOG.error("Could not decrypt data.", e);
    }
    // Reached only after an exception, so in that case the caller receives the input bytes exactly
    // as they arrived.
    return message;
  }

  /**
   * @return <code>true</code> if the encrypt mode of server to client is on. <code>false</code> otherwise.<br>
   */
  public static boolean getServerEncryptMode(final String requestId) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Checking server encrypt mode...");
    }
    final SecurityContext securityContext = WebOsCacheHelper
        .getValue(SecurityContext.getSecurityRegion(), requestId, SecurityContext.class);
    if (securityContext == null) {
      return false;
    }

    final int modes = securityContext.getEncryptMode();

    if (LOG.isDebugEnabled()) {
      LOG.debug("Security encrypt mode {" + modes + "}.");
    }

    // Either flag alone is enough: a mode with only the SERVER_WITH_FORCE_SECURITY bits set, or
    // only the SERVER_WITH_SECURITY bits set, turns server encryption on; with neither, or with no
    // context, it stays off.
    if ((modes & SecurityContext.SERVER_WITH_SECURITY) == SecurityContext.SERVER_WITH_SECURITY
        || (modes & SecurityContext.SERVER_WITH_FORCE_SECURITY) == SecurityContext.SERVER_WITH_FORCE_SECURITY) {
      return true;
    }

    return false;
  }

  /**
   * @return <code>true</code> if the encrypt mode of client to server is on. <code>false</code> otherwise.<br>
   */
  public static boolean getClientEncryptMode(final String requestId) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Checking client encrypt mode... ");
    }
    final SecurityContext securityContext = WebOsCacheHelper.getValue(SecurityContext.getSecurityRegion(), requestId,
        SecurityContext.class);
    if (securityContext == null) {
      return false;
    }

    final int modes = securityContext.getEncryptMode();

    if (LOG.isDebugEnabled()) {
      LOG.debug("Security encrypt mode {" + modes + "}.");
    }

    // The client direction is stricter: the forced flag alone enables it, but SERVER_WITH_SECURITY
    // also needs bit 0x10. For example, a mode that passes the SERVER_WITH_SECURITY check, fails
    // the forced check and has 0x10 clear gives true from getServerEncryptMode but false here, so
    // encrypt transforms responses while decrypt passes requests through unchanged.
    if ((modes & SecurityContext.SERVER_WITH_FORCE_SECURITY) == SecurityContext.SERVER_WITH_FORCE_SECURITY
        || ((modes & SecurityContext.SERVER_WITH_SECURITY) == SecurityContext.SERVER_WITH_SECURITY
            && (modes & 0x10) == 0x10)) {
      return true;
    }
    return false;
  }
}

package com.inet.web.security;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.DigestService;
import com.inet.base.service.IOService;
import com.inet.certificate.service.BlockEncryptService;
import com.inet.certificate.service.CertificateEncryptService;
import com.inet.web.cache.Region;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.WebOsCacheHelper;

import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.SecretKey;

/**
 * This class is used to set certificate and key to user context, and also some
 * methods to encrypt/dencrypt the data transfer between server and client
 * side.
 * 
 */
public abstract class DataSecureLayerService {
    private static final INetLogger logger = INetLogger
            .getLogger(DataSecureLayerService.class);

    /**
     * Sets the server certificate to user. if exists, replace the old one
     * otherwise add it.
     * 
     * @param user user name
     * @param certBytes certificate bytes value
     */
    public static void setServerCertificate(String user, byte[] certBytes) {
        if (logger.isDebugEnabled()) {
            logger.debug("set server certificate to user: [" + user + "]");
        }
        if (certBytes == null) {
            return;
        }

        try {
            Certificate cert = (Certificate) IOService.getObject(certBytes,
                    Certificate.class);
            Region<String> region = SecurityContext.getSecurityRegion();
            SecurityContext sc = WebOsCacheHelper.getValue(
                    region, user, SecurityContext.class);
            if (logger.isDebugEnabled()) {
                logger.debug("Security context of user: [" + sc + "]");
            }
            if (sc == null) {
                sc = new SecurityContext();
                WebOsCacheHelper.putValue(region, user, sc);
            }
            sc.setCertificate(cert);
            WebOsCacheHelper.putValue(region, user, sc);
        } catch (Exception e) {
            logger.warning("Could not get server certificate.", e);
        }
    }

    /**
     * Set encrytped server key(encrypted by generated client key with
     * cetificate).
     * 
     * @param user user name
     * @param key server key
     */
    public static void setServerKey(String user, SecretKey key) {
        if (logger.isDebugEnabled()) {
            logger.debug("Set server key to user: [" + user + "]");
        }
        Region<String> region = SecurityContext.getSecurityRegion();
        SecurityContext sc = WebOsCacheHelper.getValue(
                region, user, SecurityContext.class);

        if (logger.isDebugEnabled()) {
            logger.debug("Security context of user: [" + sc + "]");
        }
        if (sc == null) {
            sc = new SecurityContext();
            WebOsCacheHelper.putValue(region, user, sc);
        }
        sc.setServerKey(key);
        WebOsCacheHelper.putValue(region, user, sc);
    }

    /**
     * Set serialized secret key which in byte array to user context.
     * 
     * @param user user name
     * @param key the serialized secrete key in byte array.
     */
    public static void setServerKey(String user, String key) {
        if (logger.isDebugEnabled()) {
            logger.debug("Set server key to user: [" + user + "]");
        }

        if (key == null) {
            return;
        }

        byte[] keyBytes = DigestService.base64Decode(key);
        if (keyBytes == null) {
            return;
        }

        try {
            SecretKey secreteKey = (SecretKey) IOService.getObject(keyBytes,
                    SecretKey.class);
            setServerKey(user, secreteKey);
        } catch (Exception e) {
            logger.error("Could not set server key", e);
        }
    }

    /**
     * Encrypts the data by using the key of user.
     * 
     * @param user user name
     * @param value the value to be encrypted.
     * @return the encrypted data, otherwise return original value.
     * @throws WebOsException if the encryption fails
     */
    public static byte[] encrypt(String user, byte[] value) {
        if (logger.isDebugEnabled()) {
            logger.debug("Encrypt data transfer to server: [" + user + "]");
        }

        if (value == null) {
            return value;
        }

        if (!getServerEncryptMode(user)) {
            return value;
        }

        SecurityContext sc = WebOsCacheHelper.getValue(
                SecurityContext.getSecurityRegion(), user,
                SecurityContext.class);
        if (logger.isDebugEnabled()) {
            logger.debug("User security context: [" + sc + "]");
        }

        if (sc == null) {
            return value;
        }
        SecretKey key = sc.getServerKey();
        if (key == null) {
            return value;
        }

        try {
            byte[] newValue = BlockEncryptService.encrypt(key, value);
            return newValue == null ? value : newValue;
        } catch (Exception e) {
            logger.error("Could not encrypt data", e);
            throw new WebOsException("Could not encrypt data", e);
        }
    }

    /**
     * Encrypt the key by using public key of user.
     * 
     * @param user user name
     * @param value the value to be encrypted
     * @return the encrypted data, otherwise return original value.
     * @throws WebOsException if the encryption fails
     */
    public static byte[] encryptKey(String user, byte[] value) {
        if (logger.isDebugEnabled()) {
            logger.debug("Encrypt key: [" + user + "]");
        }
        if (value == null) {
            return null;
        }

        SecurityContext sc = WebOsCacheHelper.getValue(
                SecurityContext.getSecurityRegion(), user,
                SecurityContext.class);

        if (logger.isDebugEnabled()) {
            logger.debug("User security context: [" + sc + "]");
        }

        if (sc == null) {
            return value;
        }
        PublicKey key = sc.getPublicKey();
        if (key == null) {
            return value;
        }

        try {
            byte[] newValue = CertificateEncryptService.encrypt(key, value,
                    true);
            return newValue == null ? value : newValue;
        } catch (Exception ex) {
            logger.error("could not encrypt key", ex);
            throw new WebOsException("could not encrypt key", ex);
        }
    }

    /**
     * Decrypts the data by using key of user.
     * 
     * @param user user name
     * @param value the data to be decrypted
     * @return the decrypted data, otherwise return original value.
     */
    public static byte[] decrypt(String user, byte[] value) {
        if (logger.isDebugEnabled()) {
            logger.debug("Descrypt data: [" + user + "]");
        }

        if (value == null) {
            return value;
        }

        if (!getClientEncryptMode(user)) {
            return value;
        }

        SecurityContext sc = WebOsCacheHelper.getValue(
                SecurityContext.getSecurityRegion(), user,
                SecurityContext.class);

        if (logger.isDebugEnabled()) {
            logger.debug("User security context: [" + sc + "]");
        }

        if (sc == null) {
            return value;
        }

        SecretKey key = sc.getClientKey();
        if (key == null) {
            return value;
        }

        try {
            byte[] newValue = BlockEncryptService.decrypt(key, value);
            return newValue == null ? value : newValue;
        } catch (Exception e) {
            logger.error("could not decrypt data", e);
            return value;
        }
    }

    /**
     * Gets the encrypting mode of server side.
     * 
     * @param user user name
     * @return <code>true</code> if the server side will encrypt the data;
     *         otherwise, return <code>false</code>.
     */
    public static boolean getServerEncryptMode(String user) {
        if (logger.isDebugEnabled()) {
            logger.debug("Checking server encrypt mode...");
        }

        SecurityContext sc = WebOsCacheHelper.getValue(
                SecurityContext.getSecurityRegion(), user,
                SecurityContext.class);
        if (sc == null)
            return false;

        int mode = sc.getEncryptMode();
        if (logger.isDebugEnabled()) {
            logger.debug("Security encrypt mode: [" + mode + "]");
        }

        return (mode & SecurityContext.SERVER_WITH_SECURITY) == SecurityContext.SERVER_WITH_SECURITY
                || (mode & SecurityContext.SERVER_WITH_FORCE_SECURITY) == SecurityContext.SERVER_WITH_FORCE_SECURITY;

    }

    /**
     * Gets the encrypting mode of client side, which will check if the server
     * side and client side both use the encryption for transfering data.
     * 
     * @param user user name
     * @return <code>true</code> if the server side and client side both use
     *         the encryption for transfering data; otherwise, return
     *         <code>false</code>.
     */
    public static boolean getClientEncryptMode(String user) {
        if (logger.isDebugEnabled()) {
            logger.debug("Checking client encrypt mode... ");
        }

        SecurityContext sc = WebOsCacheHelper.getValue(
                SecurityContext.getSecurityRegion(), user,
                SecurityContext.class);
        if (sc == null)
            return false;

        int mode = sc.getEncryptMode();
        if (logger.isDebugEnabled()) {
            logger.debug("Security encrypt mode: [" + mode + "]");
        }

        return (mode & SecurityContext.SERVER_WITH_FORCE_SECURITY) == SecurityContext.SERVER_WITH_FORCE_SECURITY
                || (mode & SecurityContext.SERVER_WITH_SECURITY) == SecurityContext.SERVER_WITH_SECURITY
                && ((mode & SecurityContext.CLIENT_BIT_MASK) >> 4 & SecurityContext.CLIENT_WITH_SECURITY) == SecurityContext.CLIENT_WITH_SECURITY;
    }
}

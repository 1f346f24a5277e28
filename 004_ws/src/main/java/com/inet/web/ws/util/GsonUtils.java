package com.inet.web.ws.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.inet.base.service.StringService;

import java.lang.reflect.Type;

/**
 * Helper methods for JSON conversion with Google's Gson.
 */
public final class GsonUtils {

  private GsonUtils() {
    // unused
  }

  /**
   * Convert an object to JSON by Google's Gson
   *
   * @param <T>
   * @param object
   * @return
   */
  public static <T> String toJson(T object) {
    return toJson(new GsonBuilder(), object);
  }

  /**
   * Convert an object to JSON by Google's Gson with specific configuration
   *
   * @param <T>
   * @param gsonBuilder
   * @param object
   * @return
   */
  public static <T> String toJson(GsonBuilder gsonBuilder, T object) {
    if (object == null) {
      return null;
    }
    return getGson(gsonBuilder).toJson(object, object.getClass());
  }

  /**
   * Convert an object to JSON by Google's Gson
   *
   * @param <T>
   * @param object
   * @param typeOfSrc
   * @return
   */
  public static <T> String toJson(T object, Type typeOfSrc) {
    return toJson(new GsonBuilder(), object, typeOfSrc);
  }

  /**
   * Convert an object to JSON by Google's Gson with specific configuration
   *
   * @param <T>
   * @param gsonBuilder
   * @param object
   * @param typeOfSrc
   * @return
   */
  public static <T> String toJson(GsonBuilder gsonBuilder, T object, Type typeOfSrc) {
    if (object == null) {
      return null;
    }

    return typeOfSrc != null ?
        getGson(gsonBuilder).toJson(object, typeOfSrc) :
        getGson(gsonBuilder).toJson(object);
  }

  /**
   * Deserialize JSON to Object by Google's Gson
   *
   * @param <T>
   * @param json
   * @param clazz
   * @return
   */
  public static <T> T fromJson(String json, Class<T> clazz) {
    return fromJson(new GsonBuilder(), json, clazz);
  }

  /**
   * Deserialize JSON to Object by Google's Gson with a specific configuration
   *
   * @param <T>
   * @param gsonBuilder
   * @param json
   * @param clazz
   * @return
   */
  public static <T> T fromJson(GsonBuilder gsonBuilder, String json, Class<T> clazz) {
    if (json == null || clazz == null || StringService.isEmpty(json)) {
      return null;
    }

    return getGson(gsonBuilder).fromJson(json, clazz);
  }

  /**
   * Deserialize JSON to Object by Google's Gson
   *
   * @param <T>
   * @param json
   * @param typeOfT
   * @return
   */
  public static <T> T fromJson(String json, Type typeOfT) {
    return fromJson(new GsonBuilder(), json, typeOfT);
  }

  /**
   * Deserialize JSON to Object by Google's Gson with a specific configuration
   *
   * @param <T>
   * @param gsonBuilder
   * @param json
   * @param typeOfT
   * @return
   */
  public static <T> T fromJson(GsonBuilder gsonBuilder, String json, Type typeOfT) {
    if (json == null || typeOfT == null || StringService.isEmpty(json)) {
      return null;
    }

    return getGson(gsonBuilder).fromJson(json, typeOfT);
  }

  private static Gson getGson(GsonBuilder gsonBuilder) {
    return gsonBuilder.create();
  }
}

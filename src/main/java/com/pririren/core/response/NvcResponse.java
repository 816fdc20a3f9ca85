/*
 * Generic response envelope with a timestamp, numeric code, message, payload and item count, built
 * only through static factories. The build methods resolve the message as an I18n key with
 * arguments, while buildMsg takes it as literal text. The error overloads put a list of
 * ApiSubError into data.
 */
package com.pririren.core.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.pririren.core.utils.I18n;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import lombok.Getter;

import org.springframework.http.HttpStatus;

public class NvcResponse<T> {
  @Getter
  @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
  private final LocalDateTime timestamp = LocalDateTime.now();

  @Getter private int code;
  @Getter private String message;
  @Getter private T data;

  /**
   * Stays 0 unless build(T) receives a Collection.
   */
  @Getter private int total;

  /**
   * messageUrl is looked up through I18n.get with args, and data stays null.
   */
  public static <T> NvcResponse<T> build(int code, String messageUrl, Object... args) {
    final NvcResponse<T> response = new NvcResponse<>();
    response.code = code;
    response.message = I18n.get(messageUrl, args);
    return response;
  }

  /**
   * Success response with code 200 and the message.ok text. A List of 3 items gives total 3, while
   * a Map or a single object leaves total at 0.
   */
  public static <T> NvcResponse<T> build(T data) {
    final NvcResponse<T> response = new NvcResponse<>();
    response.data = data;
    response.code = HttpStatus.OK.value();
    response.message = I18n.get("message.ok");

    // If data is a collection, calculate the total count
    if (data instanceof Collection) {
      response.total = ((Collection<?>) data).size();
    }

    return response;
  }

  public static NvcResponse<List<ApiSubError>> build(
      int code, String messageUrl, ApiSubError subError, Object... args) {
    // List.of rejects a null subError with a NullPointerException, whereas buildMsg substitutes an
    // empty list.
    return build(code, messageUrl, List.of(subError), args);
  }

  public static NvcResponse<List<ApiSubError>> build(
      int code, String messageUrl, List<ApiSubError> subErrors, Object... args) {
    final NvcResponse<List<ApiSubError>> response = build(code, messageUrl, args);
    response.data = subErrors;
    return response;
  }

  /**
   * The message is stored as given, without translation.
   */
  public static <T> NvcResponse<T> buildMsg(int code, String message) {
    NvcResponse<T> response = new NvcResponse<>();
    response.code = code;
    response.message = message;
    return response;
  }

  public static NvcResponse<List<ApiSubError>> buildMsg(
      int code, String message, ApiSubError subError) {
    // A null subError becomes an empty list rather than a list holding null.
    return buildMsg(code, message, subError == null ? List.of() : List.of(subError));
  }

  public static NvcResponse<List<ApiSubError>> buildMsg(
      int code, String message, List<ApiSubError> subErrors) {
    NvcResponse<List<ApiSubError>> response = buildMsg(code, message);
    response.data = subErrors;
    return response;
  }
}

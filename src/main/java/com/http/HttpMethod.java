/*
 * Request methods HttpClient can send; each constant's name goes straight to setRequestMethod.
 */
package com.http;

public enum HttpMethod {
    POST
}

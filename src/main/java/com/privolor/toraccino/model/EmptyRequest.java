/*
 * Request with no fields, sent as an empty JSON object.
 */
package com.privolor.toraccino.model;

public final class EmptyRequest {

}

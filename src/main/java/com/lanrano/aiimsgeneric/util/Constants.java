/*
 * DOCUMENT_LIST_URL expects the document id appended after its trailing '='.
 */
package com.lanrano.aiimsgeneric.util;

/** Server URLs of the tele-consultation documents, built on ApiConstants.BASE_URL. */
public final class Constants {
    private Constants() {
    }

    public static final String DOCUMENT_LIST_URL = ApiConstants.BASE_URL + "tele/documents?documentId=";
}

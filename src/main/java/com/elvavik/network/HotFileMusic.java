/*
 * Holds the url and id of one music entry in public fields.
 */
package com.elvavik.network;

public class HotFileMusic {

    public String url;
    public String id;


}

/*
 * Callback that receives the raw bytes of one received search-reply datagram.
 */
package com.brirovia.ite.search.udp;

public interface SearchResultNotify {
    public void notifySearchResult(byte[] buffer);
}

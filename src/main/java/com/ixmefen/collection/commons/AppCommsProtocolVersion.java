package com.ixmefen.collection.commons;

/**
 * The protocol between the app and the collection server: where the configuration request and
 * the event posts go, how a post's body is framed, and where a session's event index starts.
 */
public enum AppCommsProtocolVersion {

    /**
     * Configuration at {url}/{lbid}/appConfigRequest.xml, events at {url}/{lbid}/{csaNumber}/postEvent/,
     * each post a body of raw UTF-8 bytes.
     */
    V2("/", "/", true);

    private final String configurationHttpRequestPath;
    private final String dataHttpRequestPath;
    private final boolean isByteArrayStreamingSupported;

    private AppCommsProtocolVersion(String configurationHttpRequestPath, String dataHttpRequestPath, boolean isByteArrayStreamingSupported) {
        this.configurationHttpRequestPath = configurationHttpRequestPath;
        this.dataHttpRequestPath = dataHttpRequestPath;
        this.isByteArrayStreamingSupported = isByteArrayStreamingSupported;
    }

    public static AppCommsProtocolVersion getLatest() {
        return V2;
    }

    public String getConfigurationHttpRequestPath() {
        return configurationHttpRequestPath;
    }

    public String getDataHttpRequestPath() {
        return dataHttpRequestPath;
    }

    public boolean isByteArrayStreamingSupported() {
        return isByteArrayStreamingSupported;
    }

    /**
     * The page's first event takes index 1; a session carried on in the same page goes on from 2.
     */
    public int getStartingInPageEventIndex(boolean isFirstEventInPage) {
        return isFirstEventInPage ? 1 : 2;
    }
}

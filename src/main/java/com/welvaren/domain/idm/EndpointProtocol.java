package com.welvaren.domain.idm;

/**
 * The protocol an endpoint can use
 */
public enum EndpointProtocol {
    /**
     * Each value carries its lowercase URL scheme.
     */
    HTTP("http"), HTTPS("https");

    private String protocol;

    private EndpointProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}

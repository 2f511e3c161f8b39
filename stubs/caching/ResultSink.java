// Stand-in for the consent SDK's provider of the form-loading bridge.
package caching;

public interface ResultSink {
    Object createBridge();
}

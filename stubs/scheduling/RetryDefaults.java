// Stand-in for the SDK's default retry settings.
package scheduling;

public enum RetryDefaults {
    DEFAULT
}

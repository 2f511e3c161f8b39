// Stand-in for the Mobile Ads AdRequest, built from its builder.
package ads;

public final class AdRequest {
    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    // Stand-in for AdRequest.Builder.
    public static final class Builder {
        public final int kind;

        public Builder(int kind) {
            this.kind = kind;
        }
    }
}

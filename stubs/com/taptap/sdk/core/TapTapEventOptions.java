// Stand-in for the platform SDK's event options.
package com.taptap.sdk.core;

import org.json.JSONObject;

public class TapTapEventOptions {
    public String channel;
    public boolean autoIAPEventEnabled;
    public boolean overrideBuiltInParameters;
    public JSONObject properties;
    public boolean disableAutoLogDeviceLogin;
    public boolean disableReflectionOAID;
    public String oaidCert;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final TapTapEventOptions o = new TapTapEventOptions();

        public Builder channel(String channel) {
            o.channel = channel;
            return this;
        }

        public Builder autoIAPEventEnabled(boolean enabled) {
            o.autoIAPEventEnabled = enabled;
            return this;
        }

        public Builder overrideBuiltInParameters(boolean override) {
            o.overrideBuiltInParameters = override;
            return this;
        }

        public Builder properties(JSONObject properties) {
            o.properties = properties;
            return this;
        }

        public Builder disableAutoLogDeviceLogin(boolean disable) {
            o.disableAutoLogDeviceLogin = disable;
            return this;
        }

        public Builder disableReflectionOAID(boolean disable) {
            o.disableReflectionOAID = disable;
            return this;
        }

        public Builder setOaidCert(String cert) {
            o.oaidCert = cert;
            return this;
        }

        public TapTapEventOptions build() {
            return o;
        }
    }
}

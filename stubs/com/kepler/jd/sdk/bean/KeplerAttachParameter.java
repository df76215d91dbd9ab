// Stand-in for the JD Kepler SDK's extra page parameters (com.kepler.jd.sdk.bean); the callers pass
// an empty one.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}

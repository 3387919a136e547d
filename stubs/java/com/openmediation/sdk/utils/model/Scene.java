/* Stand-in for OpenMediation's Scene (not served): the placement scene an ad is shown in. */
package com.openmediation.sdk.utils.model;

public class Scene {
}

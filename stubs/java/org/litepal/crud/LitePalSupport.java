/* Stand-in for LitePal's LitePalSupport (LitePal is not served): the base of the app's table models. */
package org.litepal.crud;

public class LitePalSupport {
}

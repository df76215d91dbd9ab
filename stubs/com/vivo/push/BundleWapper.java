// Stand-in for the vivo push SDK (com.vivo.push, an obfuscated build that no registry serves):
// the bundle wrapper (the SDK spells it BundleWapper) that carries a push request to a command.
// Plain: nothing is sent.
package com.vivo.push;

public class BundleWapper {
}

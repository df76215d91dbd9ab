// Stand-in for the vivo push SDK (com.vivo.push, an obfuscated build that no registry serves):
// a push request handed to a command. Plain: nothing is sent.
package com.vivo.push;

public class new_ {
}

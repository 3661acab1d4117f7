// Stand-in for an obfuscated library type that com.google.firebase.j.b.b_2 names and nothing calls.
package com.google.firebase.j;

public interface a_2 {
}

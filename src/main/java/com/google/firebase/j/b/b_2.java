/*
 * Declares two overloads of a: one takes a flag, one takes a value.
 */
package com.google.firebase.j.b;

import b.b.b.b.f.h;

public interface b_2 {

    h<com.google.firebase.j.a_2> a(boolean flag);

    void a(a_2 value);
}

// Stand-in for an obfuscated library type that com.google.firebase.j.b.b_2 names and nothing calls.
package b.b.b.b.f;

public interface h<T> {
}

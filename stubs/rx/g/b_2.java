/*
 * Stand-in for the outside Rx helper that NetworkModule.provideRxHelper creates; no registry
 * serves it under this name. The app only constructs it, so it holds nothing.
 */
package rx.g;

public class b_2 {
}

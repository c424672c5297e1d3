/* Stand-in for a merged class under the shrunk name cache.k: the code scanner's barcode source. */
package com.facebook.imagepipeline.cache;

public class k {
}

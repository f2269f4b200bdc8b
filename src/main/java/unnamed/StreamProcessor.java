/*
 * Declares one processing step that takes an EmitSource and a DataSink and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamProcessor {
    void process(EmitSource emittable, DataSink sink) throws IOException;
}

/*
 * Stand-in for the ZBar Android library's net.sourceforge.zbar.ImageScanner (see README,
 * "Stand-ins"). ZBar's Android build carries Android-only native code, so the decoding is handed
 * on to ZXing (com.google.zxing:core), which reads the frame's width*height luminance bytes.
 */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private List<Symbol> results = Collections.emptyList();

    /** ZXing reads every pixel and every format, so ZBar's densities have nothing to set. */
    public void setConfig(int symbolType, int config, int value) {
    }

    /** Returns how many symbols the image holds: 0 when none is found. */
    public int scanImage(Image image) {
        results = new ArrayList<Symbol>();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width,
                image.height, 0, 0, image.width, image.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            results.add(new Symbol(result.getText()));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }
}

// Stand-in for ML Kit barcode scanning: hands out the scanner, which decodes with ZXing.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {

    private BarcodeScanning() {}

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}

// Adapter: ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner under its R8 name v3.c_2.
package v3

typealias c_2 = com.google.mlkit.vision.barcode.BarcodeScanner

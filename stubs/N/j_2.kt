// Adapter: androidx.camera.view.PreviewView under its R8 name N.j_2 (the QR camera's preview).
package N

typealias j_2 = androidx.camera.view.PreviewView

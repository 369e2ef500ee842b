/*
 * Groups the flags, scanner, main executor, result holder and preview and analysis states that are
 * handed together to QrFrameAnalyzer.
 */
package app.expense.ui

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class CameraSessionState(
    val isCancelled: AtomicBoolean,
    val isReady: AtomicBoolean,
    val isLoading: AtomicBoolean,
    val cameraUseCase: v3.c_2,
    val executor: Executor,
    val resultRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val previewState: s0.U_2,
    val analysisState: s0.U_2
)

/*
 * Paints a decorative background from one base color. Every position and size is scaled from the
 * width and height taken from scope.e(). Two gradient circles are painted first, before any
 * rotation. Then a snapshot is taken with graphicsLayerScope.x() and a rotation of -13 is applied,
 * after which two cards, three short lines and three bars are drawn. The finally block passes that
 * snapshot to A.f_2.u even when a draw call throws.
 */
package app.expense.ui

import N0.*
import A2.*
import L0.k

/** Draws the soft gradient circles and tilted card shapes of a decorative background. */
class DecorationCircleDrawer(
    val color: Long
) : Function1<N0.d_2, Unit> {

    override fun invoke(drawScope: N0.d_2) {
        val scope = drawScope

        val paletteWidth = K0.f_2.d(scope.e())
        val paletteHeight = K0.f_2.b(scope.e())

        val transparent = L0.u_2.f
        val largeCircleColors = listOf(
            L0.u_2(L0.u_2.b(0.26f, color)),
            L0.u_2(transparent)
        )
        // As an example on a 400 by 800 area, the large circle has its center at (384, 40) and a
        // radius of 240, so it reaches past the top and right edges.
        val largeX = 0.96f * paletteWidth
        val largeY = paletteHeight * 0.05f
        val largeCenter = W2.R0_2.a(largeX, largeY)
        val largeRadius = 0.6f * paletteWidth
        N0.d_2.z(
            scope,
            G2.g_2.i(largeCircleColors, largeCenter, largeRadius, 8),
            largeRadius,
            W2.R0_2.a(largeX, largeY)
        )

        val mediumCircleColors = listOf(
            L0.u_2(L0.u_2.b(0.13f, color)),
            L0.u_2(transparent)
        )
        // On the same 400 by 800 area, this circle has its center at (8, 744) and a radius of 288,
        // anchoring the opposite corner.
        val mediumX = 0.02f * paletteWidth
        val mediumY = 0.93f * paletteHeight
        val mediumCenter = W2.R0_2.a(mediumX, mediumY)
        val mediumRadius = 0.72f * paletteWidth
        N0.d_2.z(
            scope,
            G2.g_2.i(mediumCircleColors, mediumCenter, mediumRadius, 8),
            mediumRadius,
            W2.R0_2.a(mediumX, mediumY)
        )

        // Each card is 0.28 of the width and 1.16 times that tall, which gives 112 by 129.92 on a
        // 400-wide area. Every tilted shape below scales from these two values.
        val groupBoxWidth = paletteWidth * 0.28f
        val groupBoxHeight = groupBoxWidth * 1.16f

        val graphicsLayerScope = scope.B()
        val graphicsLayerSnapshot = graphicsLayerScope.x()
        graphicsLayerScope.l().k()

        try {
            // Tilt the card group around the large circle's center
            (graphicsLayerScope.K_3 as A2.k_2).z(
                -13f,
                W2.R0_2.a(largeX, paletteHeight * 0.04f)
            )

            val groupCircleRadius = groupBoxWidth * 0.2f
            N0.d_2.K(
                scope,
                L0.u_2.b(0.055f, color),
                W2.R0_2.a(0.73f * paletteWidth, 0.025f * paletteHeight),
                W2.U0_2.a(groupBoxWidth, groupBoxHeight),
                W2.P0_2.a(groupCircleRadius, groupCircleRadius),
                null,
                240
            )

            N0.d_2.K(
                scope,
                L0.u_2.b(0.095f, color),
                W2.R0_2.a(0.85f * paletteWidth, 0.065f * paletteHeight),
                W2.U0_2.a(groupBoxWidth, groupBoxHeight),
                W2.P0_2.a(groupCircleRadius, groupCircleRadius),
                null,
                240
            )

            // The lines step down by 0.14 of the card height. On the example area their tops are
            // at 84, about 102.2 and about 120.4, and each line is 51.52 wide and about 5.2 tall.
            for (repeatIndex in 0 until 3) {
                val lineRadius = 0.03f * groupBoxHeight
                N0.d_2.K(
                    scope,
                    L0.u_2.b(0.16f, color),
                    W2.R0_2.a(
                        0.89f * paletteWidth,
                        repeatIndex * groupBoxHeight * 0.14f + 0.105f * paletteHeight
                    ),
                    W2.U0_2.a(groupBoxWidth * 0.46f, groupBoxHeight * 0.04f),
                    W2.P0_2.a(lineRadius, lineRadius),
                    null,
                    240
                )
            }

            for (repeatIndex in 0 until 3) {
                val index = repeatIndex.toFloat()
                // barGrowth raises the top and lengthens the bar by the same amount, so all three
                // bars share one bottom edge. With a card height of 129.92, growth is 0, 6.5 and
                // 13 and heights are 15.6, 22.1 and 28.6, while each bottom stays at 255.6. Their
                // x starts at 1.1 times the width and steps by 14.56.
                val barGrowth = index * groupBoxHeight * 0.05f
                val topLeft = W2.R0_2.a(
                    index * groupBoxWidth * 0.13f + 1.1f * paletteWidth,
                    0.3f * paletteHeight - barGrowth
                )
                val barRadius = groupBoxWidth * 0.05f

                N0.d_2.K(
                    scope,
                    L0.u_2.b(0.2f, color),
                    topLeft,
                    W2.U0_2.a(groupBoxWidth * 0.09f, 0.12f * groupBoxHeight + barGrowth),
                    W2.P0_2.a(barRadius, barRadius),
                    null,
                    240
                )
            }
        } finally {
            A.f_2.u(graphicsLayerScope, graphicsLayerSnapshot)
        }
    }
}

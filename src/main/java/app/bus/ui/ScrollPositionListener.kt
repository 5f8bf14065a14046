package app.bus.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.databinding.MainFragmentBinding
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.ui.MainFragment
import com.obdelix.app.ui.SearchDialogFragment
import com.obdelix.lib.widget.radio.GDRadioGroup

/**
 * kind chooses the behaviour: 0 saves MainFragment list positions, 1 saves the
 * SearchDialogFragment position, and 2 updates y0.q_2 while scrolling. target must match kind, or
 * the cast throws.
 */
class ScrollPositionListener(
    private val kind: Int,
    private val target: Any?
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                // Positions are saved only once scrolling stops, not on every scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val fragment = target as MainFragment
                    if (fragment.prefSettingStorage.isSaveScrollPosition()) {
                        val busNumDetail =
                            fragment.mainViewModel.selectedBus.d() as BusNumDetail?
                        if (busNumDetail != null) {
                            // Both lists' positions are saved under the selected route's route_id,
                            // which is the key MainFragmentAction reads back.
                            val pos0 =
                                ((fragment.viewBinding as MainFragmentBinding).routeList1.layoutManager
                                        as LinearLayoutManager).P0()
                            val pos1 =
                                ((fragment.viewBinding as MainFragmentBinding).routeList2.layoutManager
                                        as LinearLayoutManager).P0()
                            fragment.prefMainStorage.putBuslistPosition(
                                busNumDetail.route_id,
                                pos0,
                                pos1
                            )
                        }
                    }
                }
            }

            1 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val fragment = target as SearchDialogFragment
                    // The position is kept only while the first radio option is checked.
                    if ((fragment.binding.radioGroup as GDRadioGroup).checkedIndex == 0) {
                        val pos0 =
                            ((fragment.binding.recyclerView as RecyclerView).layoutManager
                                    as LinearLayoutManager).P0()
                        fragment.viewModel.scrollPosition = pos0
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            2 -> {
                val fastScrollerX = recyclerView.computeHorizontalScrollOffset()
                val fastScrollerY = recyclerView.computeVerticalScrollOffset()
                val scroller = target as y0.q_2
                val verticalScrollRange = scroller.s.computeVerticalScrollRange()
                val verticalViewHeight = scroller.r
                // t is true only when the vertical range exceeds r and r is at least a. u applies
                // the same rule horizontally with q.
                scroller.t = verticalScrollRange - verticalViewHeight > 0 &&
                        verticalViewHeight >= scroller.a
                val horizontalScrollRange = scroller.s.computeHorizontalScrollRange()
                val horizontalViewWidth = scroller.q
                scroller.u = horizontalScrollRange - horizontalViewWidth > 0 &&
                        horizontalViewWidth >= scroller.a

                // When neither t nor u holds, j(0) is called unless v is already 0.
                if (!(scroller.t || scroller.u)) {
                    if (scroller.v != 0) {
                        scroller.j(0)
                    }
                } else {
                    if (scroller.t) {
                        // Example: with r=1000, range 4000 and offset 1000, this is 1500, so l=375
                        // and k=min(1000, 250)=250.
                        val bottomHandle = fastScrollerY + verticalViewHeight / 2.0f
                        scroller.l = (verticalViewHeight * bottomHandle / verticalScrollRange).toInt()
                        scroller.k =
                            Math.min(verticalViewHeight, verticalViewHeight * verticalViewHeight / verticalScrollRange)
                    }
                    if (scroller.u) {
                        val rightHandle = fastScrollerX + horizontalViewWidth / 2.0f
                        scroller.o = (horizontalViewWidth * rightHandle / horizontalScrollRange).toInt()
                        scroller.n = Math.min(
                            horizontalViewWidth,
                            horizontalViewWidth * horizontalViewWidth / horizontalScrollRange
                        )
                    }
                    // j(1) is called only when v is 0 or 1; any other v is left unchanged.
                    if (scroller.v == 0 || scroller.v == 1) {
                        scroller.j(1)
                    }
                }
            }
        }
    }
}

package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.utils.PreviewGroup
import com.weather.corgikit.sdui.utils.ScreenClasses

/**
 * Shows slot combinations side by side, including text in every slot, a long wrapping title and
 * the empty call that renders only the rounded edge.
 */
@ScreenClasses
@Composable
fun ModalShelfPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PreviewGroup(
            {
                ModalShelf(
                    trailingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(
                            ComposeDrawableRes(R.drawable.ic_icon_close),
                            tintColor = HexColor("#3d3d3d")
                        ),
                        style = ShelfAction.ActionStyle.CIRCLE,
                    )
                )
            },
            {
                ModalShelf(
                    titleAction = ShelfAction.TextAction("Title Only"),
                )
            }
        )
        PreviewGroup(
            {
                ModalShelf(
                    leadingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeDrawableRes(R.drawable.ic_return_arrow)),
                        style = ShelfAction.ActionStyle.CIRCLE
                    ),
                    titleAction = ShelfAction.TextAction("Title"),
                )
            },
            {
                ModalShelf(
                    leadingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeDrawableRes(R.drawable.ic_return_arrow)),
                        style = ShelfAction.ActionStyle.CIRCLE
                    ),
                    titleAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeDrawableRes(R.drawable.weather_channel_logo)),
                    ),
                )
            }
        )
        PreviewGroup(
            {
                ModalShelf(
                    titleAction = ShelfAction.TextAction("Title"),
                    trailingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeDrawableRes(R.drawable.ic_icon_close)),
                        style = ShelfAction.ActionStyle.CIRCLE
                    ),
                )
            },
            {
                ModalShelf(
                    titleAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeDrawableRes(R.drawable.weather_channel_logo)),
                    ),
                    trailingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeDrawableRes(R.drawable.ic_icon_close)),
                        style = ShelfAction.ActionStyle.CIRCLE
                    ),
                )
            }
        )
        PreviewGroup(
            {
                ModalShelf(
                    titleAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage.Base64EncodedImage(AppAssets.ahLogoBase64())
                    ),
                    trailingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage.Base64EncodedImage(AppAssets.ahLogoBase64())
                    )
                )
            },
            {
                ModalShelf(
                    titleAction = ShelfAction.TextAction("Title"),
                    trailingAction = ShelfAction.TextAction("Button"),
                )
            },
        )
        PreviewGroup(
            {
                ModalShelf(
                    leadingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeDrawableRes(R.drawable.ic_return_arrow)),
                        style = ShelfAction.ActionStyle.CIRCLE
                    ),
                    titleAction = ShelfAction.TextAction(
                        text = "This modal shelf contains supporting text that helps explain this module. Zeplins and supporting text"
                    ),
                )
            },
            {
                ModalShelf(
                    leadingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeDrawableRes(R.drawable.ic_return_arrow)),
                        style = ShelfAction.ActionStyle.CIRCLE
                    ),
                    titleAction = null,
                )
            }
        )
        PreviewGroup(
            {
                ModalShelf(
                    trailingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeGeneratedRes("outlined", "help")),
                        style = ShelfAction.ActionStyle.CIRCLE
                    ),
                    leadingAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeDrawableRes(R.drawable.ic_return_arrow)),
                        style = ShelfAction.ActionStyle.CIRCLE
                    ),
                    titleAction = ShelfAction.ImageAction(
                        AbstractedAsset.AssetImage(ComposeGeneratedRes("outlined", "help"))
                    ),
                )
            },
            {
                ModalShelf()
            }
        )
        PreviewGroup(
            {
                ModalShelf(
                    leadingAction = ShelfAction.TextAction("Cancel"),
                    titleAction = ShelfAction.TextAction("Title"),
                    trailingAction = ShelfAction.TextAction("Done"),
                )
            },
            {
                ModalShelf(
                    leadingAction = ShelfAction.TextAction("Cancel"),
                    trailingAction = ShelfAction.TextAction("Done"),
                )
            }
        )
    }
}

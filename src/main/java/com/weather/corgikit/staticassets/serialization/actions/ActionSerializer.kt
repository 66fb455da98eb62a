/*
 * Converts server JSON to and from the Action model by way of per-type DTOs. Decoding reads the
 * payload as a JSON tree, reads its _actionType string, looks up that type's DTO serializer in
 * dtoSerializers, decodes the same tree into the DTO and calls toAction. Encoding runs the other
 * way: toDto copies the action into a DTO, serializerFor picks the serializer matching that DTO's
 * runtime class, and the result is written as a JSON element. Both directions work only with the
 * kotlinx Json format, because they cast to JsonDecoder or JsonEncoder.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.DeepLinkAction
import com.weather.corgikit.sdui.actions.DefaultAction
import com.weather.corgikit.sdui.actions.DeviceAppSettings
import com.weather.corgikit.sdui.actions.DismissModalAction
import com.weather.corgikit.sdui.actions.InAppWebView
import com.weather.corgikit.sdui.actions.ModalAction
import com.weather.corgikit.sdui.actions.PopAction
import com.weather.corgikit.sdui.actions.PurchaseAction
import com.weather.corgikit.sdui.actions.Push
import com.weather.corgikit.sdui.actions.SignOutAction
import com.weather.corgikit.sdui.actions.StaticAssetAction
import com.weather.corgikit.sdui.actions.ToastAction

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Polymorphic serializer for [Action]. Selects a strongly-typed, kotlinx-serializable
 * DTO based on the `_actionType` key in the JSON payload and converts it to the
 * corresponding [Action] runtime model. A payload with no `_actionType` or an unknown
 * value decodes to a [DefaultAction].
 *
 * Encoding converts the [Action] back to its DTO and re-encodes from there.
 */
object ActionSerializer : KSerializer<Action> {
    private const val ACTION_TYPE_KEY = "_actionType"

    /**
     * Keys are matched exactly and case-sensitively against the _actionType value, so "deepLink"
     * would not match the "deeplink" entry. A new DTO needs an entry here as well as a branch in
     * serializerFor.
     */
    private val dtoSerializers: Map<String, KSerializer<out ActionDto>> = mapOf(
        "inAppWebView" to InAppWebViewDto.serializer(),
        "push" to PushDto.serializer(),
        "modal" to ModalActionDto.serializer(),
        "pop" to PopActionDto.serializer(),
        "deeplink" to DeepLinkActionDto.serializer(),
        "staticAssetAction" to StaticAssetActionDto.serializer(),
        "purchase" to PurchaseActionDto.serializer(),
        "toast" to ToastActionDto.serializer(),
        "deviceAppSettings" to DeviceAppSettingsDto.serializer(),
        "dismissModal" to DismissModalActionDto.serializer(),
        "signout" to SignOutActionDto.serializer(),
        "default" to DefaultActionDto.serializer(),
    )

    @Suppress("UNCHECKED_CAST")
    private fun serializerFor(dto: ActionDto): KSerializer<ActionDto> {
        // The when has no else branch, so it must cover every ActionDto subtype. Because ActionDto
        // is sealed, adding a new DTO class without a branch here fails to compile.
        val ser: KSerializer<out ActionDto> = when (dto) {
            is InAppWebViewDto -> InAppWebViewDto.serializer()
            is PushDto -> PushDto.serializer()
            is ModalActionDto -> ModalActionDto.serializer()
            is PopActionDto -> PopActionDto.serializer()
            is DeepLinkActionDto -> DeepLinkActionDto.serializer()
            is StaticAssetActionDto -> StaticAssetActionDto.serializer()
            is PurchaseActionDto -> PurchaseActionDto.serializer()
            is ToastActionDto -> ToastActionDto.serializer()
            is DeviceAppSettingsDto -> DeviceAppSettingsDto.serializer()
            is DismissModalActionDto -> DismissModalActionDto.serializer()
            is SignOutActionDto -> SignOutActionDto.serializer()
            is DefaultActionDto -> DefaultActionDto.serializer()
        }
        // This unchecked cast holds only because the serializer was chosen from dto's own runtime
        // class. The result must be used only to encode that same dto.
        return ser as KSerializer<ActionDto>
    }

    /**
     * Each branch copies the action's own _actionType into the DTO, so encoding writes back the
     * type string the action carries. For PopAction, a null options value stays null, and a
     * non-null one is rebuilt field by field as PopOptionsDto.
     */
    private fun toDto(action: Action): ActionDto = when (action) {
        is InAppWebView -> InAppWebViewDto(
            url = action.url,
            actionType = action._actionType,
            method = action.method,
            body = action.body,
            anchor = action.anchor,
            openLinksOnWebBrowser = action.openLinksOnWebBrowser,
            openInBrowser = action.openInBrowser,
            headers = action.headers,
            analyticsName = action.analyticsName,
            isPrivacyUrl = action.isPrivacyUrl,
            isSupportRequest = action.isSupportRequest,
        )
        is Push -> PushDto(
            pageKey = action.pageKey,
            actionType = action._actionType,
            context = action.context,
            clearStack = action.clearStack,
            forcePush = action.forcePush,
            forceCloseAllModals = action.forceCloseAllModals,
            switchTabs = action.switchTabs,
        )
        is ModalAction -> ModalActionDto(
            pageKey = action.pageKey,
            actionType = action._actionType,
            context = action.context,
            backgroundColor = action.backgroundColor,
            sizeVariant = action.sizeVariant,
        )
        is PopAction -> PopActionDto(
            actionType = action._actionType,
            element = action.element,
            options = action.options?.let { PopOptionsDto(it.upToPage, it.pushIfNotFound) },
        )
        is DeepLinkAction -> DeepLinkActionDto(
            actionType = action._actionType,
            deeplinkUrl = action.deeplinkUrl,
        )
        is StaticAssetAction -> StaticAssetActionDto(
            actionType = action._actionType,
            actionName = action.actionName,
        )
        is PurchaseAction -> PurchaseActionDto(
            actionType = action._actionType,
            productId = action.productId,
            onPurchaseCompleteActions = action.onPurchaseCompleteActions,
        )
        is ToastAction -> ToastActionDto(
            actionType = action._actionType,
            variant = action.variant,
        )
        is DeviceAppSettings -> DeviceAppSettingsDto(actionType = action._actionType)
        is DismissModalAction -> DismissModalActionDto(actionType = action._actionType)
        is SignOutAction -> SignOutActionDto(actionType = action._actionType)
        is DefaultAction -> DefaultActionDto(actionType = action._actionType)
        // Unknown Action subclass not modeled in this serializer — fall back to
        // DefaultAction so encoding stays total.
        else -> DefaultActionDto()
    }

    /**
     * The JSON shape depends on _actionType, so no single class descriptor fits. The generic
     * JsonElement descriptor is used instead.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): Action {
        // Any decoder that is not a JsonDecoder throws a ClassCastException here.
        val jsonDecoder = decoder as JsonDecoder
        val tree = jsonDecoder.decodeJsonElement()
        // The type becomes null when the tree is not an object, the key is missing, or the value
        // is JSON null or a nested array or object. A numeric value such as 5 gives the string
        // "5", which matches no entry.
        val type = (tree as? JsonObject)?.get(ACTION_TYPE_KEY)
            ?.let { it as? JsonPrimitive }
            ?.contentOrNull
        // A null or unmatched type returns a DefaultAction built with its default arguments. The
        // unknown type string is not carried into it.
        val dtoSerializer = dtoSerializers[type] ?: return DefaultAction()
        // The whole tree, including _actionType, is decoded into the DTO, which maps that key with
        // @SerialName. A missing required field, such as deeplinkUrl, throws a
        // SerializationException. Extra keys follow the Json instance's ignoreUnknownKeys setting.
        val dto = jsonDecoder.json.decodeFromJsonElement(dtoSerializer, tree)
        return dto.toAction()
    }

    override fun serialize(encoder: Encoder, value: Action) {
        val jsonEncoder = encoder as JsonEncoder
        val dto = toDto(value)
        // The DTO is encoded with the encoder's own Json instance, so the output follows the same
        // configuration as the rest of the document.
        val element = jsonEncoder.json.encodeToJsonElement(serializerFor(dto), dto)
        jsonEncoder.encodeJsonElement(element)
    }
}

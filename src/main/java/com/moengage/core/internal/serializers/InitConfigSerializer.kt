/*
 * Converts InitConfig to and from any kotlinx.serialization format by hand, as a structure of
 * sixteen named elements. The descriptor fixes each element's name and index, and both deserialize
 * and serialize address elements by those same indices, so the three lists must stay in the same
 * order. Decoding starts from a freshly built InitConfig and overwrites only the fields that
 * appear in the input. Encoding always writes all sixteen fields in index order.
 */
package com.moengage.core.internal.serializers

import com.moengage.core.DataCenter
import com.moengage.core.DataCenterSerializer
import com.moengage.core.config.CardConfig
import com.moengage.core.config.DataSyncConfig
import com.moengage.core.config.InAppConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.MoEngageEnvironmentConfig
import com.moengage.core.config.NetworkRequestConfig
import com.moengage.core.config.ProjectConfig
import com.moengage.core.config.PushConfig
import com.moengage.core.config.RttConfig
import com.moengage.core.config.StorageSecurityConfig
import com.moengage.core.config.TrackingOptOutConfig
import com.moengage.core.config.UserRegistrationConfig
import com.moengage.core.internal.initialisation.InitConfig
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource
import com.moengage.core.model.IntegrationPartner
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Holds no state besides its descriptor, so one instance can be reused for any number of encode
 * and decode calls.
 */
class InitConfigSerializer : KSerializer<InitConfig> {

    /**
     * Each element's index comes from its position in this builder, 0 for appId through 15 for
     * projectConfig. Inserting or moving an element shifts every later index, and the numbered
     * branches below would then read and write the wrong fields. integrationPartner is the only
     * element declared nullable.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("InitConfig") {
        element<String>("appId")
        element<DataCenter>("dataCenter")
        element<CardConfig>("cardConfig")
        element<PushConfig>("push")
        element<LogConfig>("log")
        element<TrackingOptOutConfig>("trackingOptOut")
        element<RttConfig>("rtt")
        element<InAppConfig>("inApp")
        element<DataSyncConfig>("dataSync")
        element<IntegrationPartner?>("integrationPartner")
        element<StorageSecurityConfig>("storageSecurityConfig")
        element<NetworkRequestConfig>("networkRequestConfig")
        element<UserRegistrationConfig>("userRegistrationConfig")
        element<MoEngageEnvironmentConfig>("environmentConfig")
        element<InitialisationConfigSource>("source")
        element<ProjectConfig>("projectConfig")
    }

    override fun deserialize(decoder: Decoder): InitConfig {
        val destructuringDecoder = decoder.beginStructure(descriptor)
        // Fields missing from the input keep the values this constructor gives them. For example,
        // input holding only appId and log yields an object with the decoded appId and log, while
        // the other fourteen fields keep the constructor's values.
        val output = InitConfig("", DataCenter.dataCenter1, null)
        while (true) {
            // The format reports elements in the order it reads them, not necessarily by index, so
            // each index is mapped to its own field. If an index appears twice, the later value
            // overwrites the earlier one.
            when (destructuringDecoder.decodeElementIndex(descriptor)) {
                0 -> output.appId = destructuringDecoder.decodeStringElement(descriptor, 0)
                1 -> output.dataCenter = destructuringDecoder.decodeSerializableElement(descriptor, 1, DataCenterSerializer)
                2 -> output.cardConfig = destructuringDecoder.decodeSerializableElement(descriptor, 2, CardConfig.serializer())
                3 -> output.push = destructuringDecoder.decodeSerializableElement(descriptor, 3, PushConfig.serializer())
                4 -> output.log = destructuringDecoder.decodeSerializableElement(descriptor, 4, LogConfig.serializer())
                5 -> output.trackingOptOut = destructuringDecoder.decodeSerializableElement(descriptor, 5, TrackingOptOutConfig.serializer())
                6 -> output.rtt = destructuringDecoder.decodeSerializableElement(descriptor, 6, RttConfig.serializer())
                7 -> output.inApp = destructuringDecoder.decodeSerializableElement(descriptor, 7, InAppConfig.serializer())
                8 -> output.dataSync = destructuringDecoder.decodeSerializableElement(descriptor, 8, DataSyncConfig.serializer())
                // Decodes through the nullable wrapper, so an explicit null in the input sets the
                // field to null instead of failing.
                9 -> output.integrationPartner = destructuringDecoder.decodeSerializableElement(descriptor, 9, IntegrationPartner.serializer().nullable)
                10 -> output.storageSecurityConfig = destructuringDecoder.decodeSerializableElement(descriptor, 10, StorageSecurityConfig.serializer())
                11 -> output.networkRequestConfig = destructuringDecoder.decodeSerializableElement(descriptor, 11, NetworkRequestConfig.serializer())
                12 -> output.userRegistrationConfig = destructuringDecoder.decodeSerializableElement(descriptor, 12, UserRegistrationConfig.serializer())
                13 -> output.environmentConfig = destructuringDecoder.decodeSerializableElement(descriptor, 13, MoEngageEnvironmentConfig.serializer())
                14 -> output.source = destructuringDecoder.decodeSerializableElement(descriptor, 14, InitialisationConfigSource.serializer())
                15 -> output.projectConfig = destructuringDecoder.decodeSerializableElement(descriptor, 15, ProjectConfig.serializer())
                // DECODE_DONE is returned once no elements remain, and it is the only way out of
                // this loop.
                CompositeDecoder.DECODE_DONE -> break
                // unknown indices are skipped
                else -> {}
            }
        }
        // Closes the structure opened by beginStructure, using the same descriptor, after every
        // reported element has been consumed.
        destructuringDecoder.endStructure(descriptor)

        return output
    }

    override fun serialize(encoder: Encoder, value: InitConfig) {
        // Every element is written unconditionally, whatever its value, so decoding this output
        // with the method above sets all sixteen fields.
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeStringElement(descriptor, 0, value.appId)
        structureEncoder.encodeSerializableElement(descriptor, 1, DataCenter.serializer(), value.dataCenter)
        structureEncoder.encodeSerializableElement(descriptor, 2, CardConfig.serializer(), value.cardConfig)
        structureEncoder.encodeSerializableElement(descriptor, 3, PushConfig.serializer(), value.push)
        structureEncoder.encodeSerializableElement(descriptor, 4, LogConfig.serializer(), value.log)
        structureEncoder.encodeSerializableElement(descriptor, 5, TrackingOptOutConfig.serializer(), value.trackingOptOut)
        structureEncoder.encodeSerializableElement(descriptor, 6, RttConfig.serializer(), value.rtt)
        structureEncoder.encodeSerializableElement(descriptor, 7, InAppConfig.serializer(), value.inApp)
        structureEncoder.encodeSerializableElement(descriptor, 8, DataSyncConfig.serializer(), value.dataSync)
        // The nullable wrapper lets a null integrationPartner be written as an explicit null
        // rather than throwing.
        structureEncoder.encodeSerializableElement(descriptor, 9, IntegrationPartner.serializer().nullable, value.integrationPartner)
        structureEncoder.encodeSerializableElement(descriptor, 10, StorageSecurityConfig.serializer(), value.storageSecurityConfig)
        structureEncoder.encodeSerializableElement(descriptor, 11, NetworkRequestConfig.serializer(), value.networkRequestConfig)
        structureEncoder.encodeSerializableElement(descriptor, 12, UserRegistrationConfig.serializer(), value.userRegistrationConfig)
        structureEncoder.encodeSerializableElement(descriptor, 13, MoEngageEnvironmentConfig.serializer(), value.environmentConfig)
        structureEncoder.encodeSerializableElement(descriptor, 14, InitialisationConfigSource.serializer(), value.source)
        structureEncoder.encodeSerializableElement(descriptor, 15, ProjectConfig.serializer(), value.projectConfig)
        // Ends the structure opened at the start of this method. It must come after the last
        // element is written, or the encoded output is left incomplete.
        structureEncoder.endStructure(descriptor)
    }
}

/*
 * Tink key manager for envelope AEAD keys whose material is remote. It registers KmsEnvelopeKey
 * with an AEAD primitive factory, parses serialized keys, builds new keys from a
 * KmsEnvelopeKeyFormat and checks each key's version.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeAeadKeyManager extends AbstractKeyManager {
    public KmsEnvelopeAeadKeyManager() {
        super(KmsEnvelopeKey.class, new EnvelopePrimitiveFactory(AeadPrimitive.class));
    }

    @Override
    public final KeyFactoryBase keyFactory() {
        return new EnvelopeKeyFactory(this, KmsEnvelopeKeyFormat.class);
    }

    @Override
    public final KeyMaterialKind getKeyMaterialType() {
        return KeyMaterialKind.REMOTE;
    }

    @Override
    public final ProtoMessage parseKey(ByteData data) {
        return KmsEnvelopeKey.parseFrom(data, ProtoExtensions.empty());
    }

    @Override
    public final String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public final void validateKey(ProtoMessage key) throws GeneralSecurityException {
        // The cast assumes the key is a KmsEnvelopeKey; any other type throws ClassCastException.
        KeyValidators.validateVersion(((KmsEnvelopeKey) key).getVersion(), 0);
    }

}

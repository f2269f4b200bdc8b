/*
 * Manages 32-byte XChaCha20-Poly1305 keys, which produce AEAD primitives. It supplies the key's
 * type URL, parsing, validation and a key creator.
 */
package unnamed;

import java.security.GeneralSecurityException;

/**
 * Key manager for {@code XChaCha20Poly1305Key} keys.
 */
public final class XChaChaPolyKeyManager extends KeyManagerBase {
  public XChaChaPolyKeyManager() {
    super(XChaChaKey.class, new XChaChaPrimitiveFactory(AeadPrimitive.class));
  }

  @Override
  public final String getTypeUrl() {
    // This URL identifies the key type this manager handles.
    return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
  }

  @Override
  public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
    XChaChaKey key = (XChaChaKey) message;
    KeyValidation.validateVersion(key.getVersion(), 0);
    // XChaCha20-Poly1305 uses a 256-bit key, so any value that is not exactly 32 bytes is
    // rejected.
    if (key.getKeyValue().size() != 32) {
      throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
    }
  }

  @Override
  public final ProtoMessage parseKey(ByteSequence bytes) {
    return XChaChaKey.parse(bytes, ProtoRegistry.empty());
  }

  @Override
  public final KeyCreator keyCreator() {
    return new XChaChaKeyCreator(this, XChaChaKeyFormat.class);
  }

  @Override
  public final KeyMaterialKind keyMaterialType() {
    // A symmetric key: the same secret both encrypts and decrypts.
    return KeyMaterialKind.SYMMETRIC;
  }
}

/*
 * Builds message-authentication parameter templates once, when the class loads, and publishes
 * three of them as static fields. Seven builders run in a fixed order inside a labeled block. The
 * first exception goes to ErrorHandler.handle and breaks out of the block, so every later build is
 * skipped. Only the first, fifth and sixth results are stored. The other builds keep no result,
 * but a throw from any of them still stops the builds after it.
 */
package unnamed;

public abstract class KeyTemplates {
    public static final HmacParams hmac32Key16Tag;
    public static final HmacParams hmac64Key64Tag;
    public static final CmacParams cmac32Key16Tag;

    static {
        HmacHash wideHash = HmacHash.WIDE;
        HmacHash standardHash = HmacHash.STANDARD;
        HmacVariant primaryVariant = HmacVariant.PRIMARY;
        // Each holder stays null unless its build succeeds. A failure in any earlier step
        // therefore leaves it null in the published field.
        HmacParams first = null;
        HmacParams last = null;
        CmacParams cmac = null;
        // Each template is built in turn; the first failure skips the remaining ones.
        build:
        {
            try {
                // This result becomes hmac32Key16Tag: a 32-byte key, a 16-byte tag, the primary
                // variant and the standard hash.
                HmacParamsBuilder builder = new HmacParamsBuilder(23);
                builder.setKeySize(32);
                builder.setTagSize(16);
                builder.variant = primaryVariant;
                builder.hash = standardHash;
                first = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                HmacParamsBuilder builder2 = new HmacParamsBuilder(23);
                builder2.setKeySize(32);
                builder2.setTagSize(16);
                builder2.variant = HmacVariant.ALTERNATE;
                builder2.hash = standardHash;
                // The result is discarded. Only a thrown exception here has any effect, and it
                // ends the block before the last three templates are built.
                builder2.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                HmacParamsBuilder builder3 = new HmacParamsBuilder(23);
                builder3.setKeySize(32);
                builder3.setTagSize(32);
                builder3.variant = primaryVariant;
                builder3.hash = standardHash;
                builder3.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                HmacParamsBuilder builder4 = new HmacParamsBuilder(23);
                builder4.setKeySize(64);
                builder4.setTagSize(32);
                builder4.variant = primaryVariant;
                builder4.hash = wideHash;
                builder4.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                HmacParamsBuilder builder5 = new HmacParamsBuilder(23);
                builder5.setKeySize(64);
                builder5.setTagSize(64);
                builder5.variant = primaryVariant;
                builder5.hash = wideHash;
                // Its 64-byte key, 64-byte tag and wide hash make this the source of
                // hmac64Key64Tag.
                last = builder5.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                CmacParamsBuilder builder6 = new CmacParamsBuilder(18);
                builder6.setKeySize(32);
                builder6.setTagSize(16);
                builder6.variant = CmacVariant.PRIMARY;
                // This build becomes cmac32Key16Tag.
                cmac = builder6.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                CmacParamsBuilder builder7 = new CmacParamsBuilder(18);
                builder7.setKeySize(32);
                builder7.setTagSize(16);
                builder7.variant = CmacVariant.ALTERNATE;
                builder7.build();
            } catch (Exception e) {
                // No break is needed here because nothing follows in the block. A failure is
                // handled and the three stored values are kept.
                ErrorHandler.handle(e);
            }
        }
        // The fields are assigned after the block, so each static final is definitely assigned
        // exactly once on every path, as Java requires.
        hmac32Key16Tag = first;
        hmac64Key64Tag = last;
        cmac32Key16Tag = cmac;
    }
}

/*
 * Registers an encoder for each of a fixed set of model classes on whatever encoder configuration
 * it is given, 89 registrations in one pass. Every encoder is read from a static field, so
 * configure creates no encoders and can be applied to several configurations with the same encoder
 * objects.
 */
package infor;

public final class TypeAdapterRegistry implements Configurator {
    /**
     * Shared instance; the class keeps no state, so this one can serve every caller.
     */
    public static final Configurator INSTANCE = new TypeAdapterRegistry();

    /**
     * Each call pairs a class literal with its encoder, so a model class missing from this list
     * gets no encoder from this configurator.
     */
    public final void configure(EncoderConfig<?> configRegistry) {
        configRegistry.registerEncoder(ComponentBundle2.class, ot2.a);
        configRegistry.registerEncoder(WidgetConfigData.class, yy2.a);
        configRegistry.registerEncoder(f43.class, st2.INSTANCE);
        configRegistry.registerEncoder(p43.class, bu2.INSTANCE);
        configRegistry.registerEncoder(UnsupportedIdentity2.class, xt2.INSTANCE);
        configRegistry.registerEncoder(l43.class, fu2.INSTANCE);
        configRegistry.registerEncoder(u13.class, ir2.a);
        configRegistry.registerEncoder(EmptyMarker13.class, er2.INSTANCE);
        configRegistry.registerEncoder(w23.class, hs2.a);
        configRegistry.registerEncoder(UnusedMarker.class, sy2.a);
        configRegistry.registerEncoder(UnsupportedIdentity.class, br2.a);
        configRegistry.registerEncoder(y03.class, yq2.a);
        configRegistry.registerEncoder(t53.class, cv2.a);
        configRegistry.registerEncoder(q93.class, zr2.a);
        configRegistry.registerEncoder(NoEqualityBase.class, cs2.INSTANCE);
        configRegistry.registerEncoder(UnsupportedEquals.class, wr2.a);
        configRegistry.registerEncoder(PlaceholderHolder5.class, gv2.a);
        configRegistry.registerEncoder(d83.class, fy2.a);
        configRegistry.registerEncoder(q83.class, jy2.a);
        configRegistry.registerEncoder(ConstantsHolder2.class, uu2.a);
        configRegistry.registerEncoder(StubKeyOne.class, po2.a);
        configRegistry.registerEncoder(EmptyPlaceholder2.class, yu2.a);
        configRegistry.registerEncoder(EmptyMarkerA.class, jv2.instance);
        configRegistry.registerEncoder(k63.class, tv2.a);
        configRegistry.registerEncoder(g63.class, pv2.INSTANCE);
        configRegistry.registerEncoder(EmptyMarker3.class, mv2.a);
        configRegistry.registerEncoder(EmptyMarkerC.class, mw2.INSTANCE);
        configRegistry.registerEncoder(e73.class, ow2.a);
        configRegistry.registerEncoder(EmptyMarker7.class, ww2.a);
        configRegistry.registerEncoder(g73.class, sw2.a);
        configRegistry.registerEncoder(EmptyUtil.class, qu2.a);
        configRegistry.registerEncoder(EmptyMarker9.class, zw2.a);
        configRegistry.registerEncoder(IdentityOnly.class, dx2.a);
        configRegistry.registerEncoder(s73.class, sx2.a);
        configRegistry.registerEncoder(NoEqualityValue2.class, vx2.INSTANCE);
        configRegistry.registerEncoder(EmptyMarkerD.class, yx2.a);
        configRegistry.registerEncoder(PlaceholderHolder6.class, by2.a);
        configRegistry.registerEncoder(EmptyMarker15.class, xv2.INSTANCE);
        configRegistry.registerEncoder(q33.class, ws2.INSTANCE);
        configRegistry.registerEncoder(UtilityHolder.class, fw2.a);
        configRegistry.registerEncoder(EmptyHolder9.class, bw2.a);
        configRegistry.registerEncoder(Placeholder11.class, iw2.INSTANCE);
        configRegistry.registerEncoder(t83.class, oy2.INSTANCE);
        configRegistry.registerEncoder(PlaceholderMarker2.class, cz2.a);
        configRegistry.registerEncoder(PlaceholderHolder4.class, vp2.DEFAULT_INSTANCE);
        configRegistry.registerEncoder(EmptyHolder12.class, bp2.a);
        configRegistry.registerEncoder(lz2.class, xo2.INSTANCE);
        configRegistry.registerEncoder(sz2.class, rp2.INSTANCE);
        configRegistry.registerEncoder(Constants.class, cq2.INSTANCE);
        configRegistry.registerEncoder(UnusedHolder.class, yp2.INSTANCE);
        configRegistry.registerEncoder(f03.class, fq2.INSTANCE);
        configRegistry.registerEncoder(j03.class, jq2.a);
        configRegistry.registerEncoder(n03.class, nq2.INSTANCE);
        configRegistry.registerEncoder(UnusedPlaceholder.class, qq2.a);
        configRegistry.registerEncoder(Placeholder12.class, uq2.INSTANCE);
        configRegistry.registerEncoder(EmptyHolder20.class, fo2.a);
        configRegistry.registerEncoder(PlaceholderStub.class, lo2.INSTANCE);
        configRegistry.registerEncoder(bl2.class, io2.INSTANCE);
        configRegistry.registerEncoder(EmptyHolder4.class, os2.INSTANCE);
        configRegistry.registerEncoder(EmptyHolder19.class, mr2.a);
        configRegistry.registerEncoder(ui2.class, zl2.a);
        configRegistry.registerEncoder(StubKey.class, cm2.INSTANCE);
        configRegistry.registerEncoder(b23.class, qr2.a);
        configRegistry.registerEncoder(ej2.class, fm2.a);
        configRegistry.registerEncoder(zi2.class, jm2.a);
        configRegistry.registerEncoder(EmptyMarker14.class, tm2.INSTANCE);
        configRegistry.registerEncoder(oj2.class, xm2.INSTANCE);
        configRegistry.registerEncoder(EmptyHolder8.class, mm2.INSTANCE);
        configRegistry.registerEncoder(ThrowingValue.class, qm2.a);
        configRegistry.registerEncoder(zj2.class, an2.INSTANCE);
        configRegistry.registerEncoder(ThrowingValueObject.class, en2.INSTANCE);
        configRegistry.registerEncoder(EmptyMarker4.class, in2.INSTANCE);
        configRegistry.registerEncoder(Placeholder2.class, jn2.a);
        configRegistry.registerEncoder(PlaceholderHolder3.class, ao2.INSTANCE);
        configRegistry.registerEncoder(sk2.class, eo2.INSTANCE);
        configRegistry.registerEncoder(Placeholder5.class, mn2.INSTANCE);
        configRegistry.registerEncoder(fk2.class, pn2.a);
        configRegistry.registerEncoder(ok2.class, sn2.INSTANCE);
        configRegistry.registerEncoder(NonComparable.class, wn2.INSTANCE);
        configRegistry.registerEncoder(z83.class, wy2.INSTANCE);
        configRegistry.registerEncoder(g33.class, ls2.a);
        configRegistry.registerEncoder(t33.class, at2.a);
        configRegistry.registerEncoder(iz2.class, to2.INSTANCE);
        configRegistry.registerEncoder(Constants6.class, gs2.a);
        configRegistry.registerEncoder(m33.class, ss2.INSTANCE);
        configRegistry.registerEncoder(f23.class, tr2.a);
        configRegistry.registerEncoder(g53.class, mu2.a);
        configRegistry.registerEncoder(Constants3.class, iu2.INSTANCE);
        configRegistry.registerEncoder(PlaceholderHolder2.class, wl2.INSTANCE);
    }
}

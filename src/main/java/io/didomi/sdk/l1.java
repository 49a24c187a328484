/*
 * Builds a dependency-injection component with Dagger's DoubleCheck and Preconditions. The nested
 * builder collects ten module objects, the private constructor wires a provider graph from them
 * once, and each public a(...) overload fills one object type's members by passing provider values
 * to static helper methods. Most providers are wrapped in DoubleCheck.provider, so the first get()
 * creates the value and later calls return that same instance. The objects built by b(), c(), d()
 * and e() are new on every call.
 */
package io.didomi.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.didomi.sdk.vendors.ctv.TVPreferencesDialogActivity;
import io.didomi.sdk.view.HeaderView;
import io.didomi.sdk.view.SaveView;
import io.didomi.sdk.view.mobile.DidomiToggle;

import javax.inject.Provider;

public final class l1 implements b2 {
  private final l1 a = this;
  /**
   * Each provider field is assigned exactly once, inside the init method a(...), and the injection
   * methods only read them.
   */
  private Provider<Context> b;
  private Provider<b1> d;
  private Provider<n0> e;
  private Provider<ma> f;
  private Provider<a3> g;
  private Provider<q6> h;
  private Provider<l0> i;
  private Provider<SharedPreferences> j;
  private Provider<w6> k_2;
  private Provider<v3> l;
  private Provider<d6> m;
  private Provider<lb> n;
  private Provider<j3> o;
  private Provider<x0> p;
  private Provider<j4> q;
  private Provider<ua> r;
  private Provider<b4> s;
  private Provider<j1> t;
  private Provider<j> u;
  private Provider<l> v;
  private Provider<t3> w;
  private Provider<m2> x;
  private Provider<o7> y;
  private Provider<la> z;
  private Provider<ka> A;
  private Provider<pa> B;
  private Provider<xa> C;
  private Provider<t8> D;
  private Provider<v9> E;
  private Provider<n1> F;
  private Provider<e6> G;
  private Provider<z7> H;
  private Provider<x1> I;
  private Provider<sa> J;
  private Provider<zb> K;
  private Provider<b8> L;
  private Provider<DidomiInitializeParameters> c;

  /**
   * Returns a new w0 on every call, built from six memoized providers, so each r0 or u0 injection
   * gets its own w0 while sharing the underlying dependencies.
   */
  private w0 b() {
    return new w0(v.get(), i.get(), p.get(), x.get(), l.get(), k_2.get());
  }

  /**
   * Unmemoized; only d() calls it, so each y7 gets a separate d4.
   */
  private d4 c() {
    return new d4(i1.c());
  }

  /**
   * Uses the same six providers as b(), plus z and a fresh d4, to give each w7 or e8 injection a
   * new y7.
   */
  private y7 d() {
    return new y7(v.get(), i.get(), p.get(), x.get(), l.get(), k_2.get(), z.get(), c());
  }

  /**
   * Returns a new ca built from i and k_2 on each call; fourteen injectors call it, and each gets
   * a separate ca.
   */
  private ca e() {
    return new ca(i.get(), k_2.get());
  }

  /**
   * Returns an empty builder; its a() needs the d1, k4 and k2 modules to be set first.
   */
  public static b_2 a() {
    return new b_2();
  }

  /**
   * Private, so instances come only from the builder, which has already put in defaults for the
   * optional modules.
   */
  private l1(g_2 apiModule, u2 appModule, d1 iabCCPAModule,
               k4 iabTCFModule, r6 privacyModule, j0 datesModule, p0 deviceModule, k2 networkModule, t4 permissionsModule,
               l7 remoteFilesModule) {

    a(apiModule, appModule, iabCCPAModule, iabTCFModule, privacyModule, datesModule, deviceModule, networkModule,
        permissionsModule, remoteFilesModule);
  }

  /**
   * Order matters: each factory gets the provider values present when it is called, so a field
   * passed before it is assigned would be captured as null.
   */
  private void a(g_2 apiModule, u2 appModule, d1 iabCCPAModule,
                k4 iabTCFModule, r6 privacyModule, j0 datesModule, p0 deviceModule, k2 networkModule, t4 permissionsModule,
                l7 remoteFilesModule) {

    // b is assigned first because the d, e, h, k_2, m and s factories receive it.
    b = DoubleCheck.provider(e1.a(iabCCPAModule));
    // The local variable and c hold the same DoubleCheck object; d uses the local, and later
    // factories use c.
    Provider<DidomiInitializeParameters> didomiInitializeParametersProvider = DoubleCheck.provider(l4.a(iabTCFModule));
    c = didomiInitializeParametersProvider;
    d = DoubleCheck.provider(w2.a(appModule, b, didomiInitializeParametersProvider));
    // The chained assignments store one provider in both a field and a local, and the locals only
    // shorten later argument lists.
    Provider<n0> notificationHelperProvider = e = DoubleCheck.provider(v2.a(appModule, b));
    // f is assigned inside the argument to x2.a, so it is set before g's factory receives it.
    Provider<a3> configurationProvider =
        g = DoubleCheck.provider(x2.a(appModule, f = DoubleCheck.provider(n4.a(iabTCFModule))));
    Provider<q6> dateProviderProvider =
        h = DoubleCheck.provider(y2.a(appModule, b, notificationHelperProvider, configurationProvider,
            i1.a()));
    // i is built from b, d, c and h, and it feeds most of the later factories.
    i = DoubleCheck.provider(
        k0.a(datesModule, b, d, c, dateProviderProvider));
    j = DoubleCheck.provider(g1.a(iabCCPAModule));
    Provider<w6> connectionHelperProvider = k_2 = DoubleCheck.provider(z2.a(appModule, b));
    Provider<v3> applicationProvider =
        l = DoubleCheck.provider(w3.a(i, connectionHelperProvider, c));
    Provider<d6> localPropertiesFactoryProvider =
        m = DoubleCheck.provider(t6.a(privacyModule, b, h, d, applicationProvider, i));
    Provider<lb> eventsRepositoryProvider =
        n = DoubleCheck.provider(v6.a(privacyModule, i, applicationProvider, localPropertiesFactoryProvider));
    Provider<j3> accountRepositoryProvider =
        o = DoubleCheck.provider(s6.a(privacyModule, i));
    p = DoubleCheck.provider(
        q0.a(deviceModule, j, eventsRepositoryProvider, i, accountRepositoryProvider, applicationProvider));
    Provider<j4> iABConsentProvider = q = DoubleCheck.provider(m4.a(iabTCFModule));
    Provider<ua> iABStringProvider =
        r = DoubleCheck.provider(va.a(j));
    // s and u are the only providers not wrapped in DoubleCheck. The object c4.a returns is stored
    // in s as a b4 provider and is also cast to c4 and passed directly to k1.a.
    c4 permissionsCheckerImpl = (c4) (s = c4.a(b));
    Provider<j1> permissionsRepositoryImpl =
        t = DoubleCheck.provider(k1.a(i, notificationHelperProvider, configurationProvider, permissionsCheckerImpl));
    // Because u is not memoized, each get() on it goes back to the factory k.a returned; v is the
    // only consumer.
    Provider<j> jsonProvider =
        u = k.a(i, p, iABConsentProvider, f, iABStringProvider, d, permissionsRepositoryImpl);
    Provider<l> didomiApiProvider = v = DoubleCheck.provider(
        h_2.a(apiModule, jsonProvider, notificationHelperProvider, d, configurationProvider, i1.a()));
    w = DoubleCheck.provider(f1.a(iabCCPAModule));
    Provider<m2> syncFilesFetchProvider =
        x = DoubleCheck.provider(l2.a(networkModule));
    y = DoubleCheck.provider(m7.a(remoteFilesModule, i, configurationProvider, p, didomiApiProvider,
         syncFilesFetchProvider, iABConsentProvider, i1.a()));
    z = DoubleCheck.provider(u6.a(privacyModule));
    A = DoubleCheck.provider(u4.a(permissionsModule, d, i));
    B = DoubleCheck.provider(v4.a(permissionsModule));
    Provider<xa> tcfEventsServiceProvider =
        C = DoubleCheck.provider(ya.a(i, p, iABStringProvider, n));
    // D and G receive the same ten arguments in the same order but come from different factories,
    // so they are separate singletons.
    D = DoubleCheck.provider(
        u8.a(v, i, p, d, x, l, B, tcfEventsServiceProvider, A, n));
    E = DoubleCheck.provider(w9.a(v, i, x, l, B, n));
    F = DoubleCheck.provider(o1.a(i, x, l));
    G = DoubleCheck.provider(
        f6.a(v, i, p, d, x, l, B, tcfEventsServiceProvider, A, n));
    H = DoubleCheck.provider(a8.a(i, x, l));
    I = DoubleCheck.provider(y1.a(i, l, n));
    J = DoubleCheck.provider(ta.a(i, p, d, l, iABStringProvider));
    K = DoubleCheck.provider(ac.a(v, i, x, l, B, n));
    L = DoubleCheck.provider(c8.a(i, l, n));
  }

  /**
   * Calls h2.a once for each of 22 providers, and the static type of each get() result selects the
   * overload. Providers f, q, s, u, x and D through L are not injected here. Because the values
   * are memoized, injecting two Didomi objects gives both the same dependency instances.
   */
  private Didomi b(Didomi instance) {
    h2.a(instance, v.get());
    h2.a(instance, i.get());
    h2.a(instance, m.get());
    h2.a(instance, e.get());
    h2.a(instance, p.get());
    h2.a(instance, d.get());
    h2.a(instance, t.get());
    h2.a(instance, c.get());
    h2.a(instance, g.get());
    h2.a(instance, l.get());
    h2.a(instance, w.get());
    h2.a(instance, h.get());
    h2.a(instance, k_2.get());
    h2.a(instance, j.get());
    h2.a(instance, y.get());
    h2.a(instance, o.get());
    h2.a(instance, z.get());
    h2.a(instance, A.get());
    h2.a(instance, B.get());
    h2.a(instance, C.get());
    h2.a(instance, r.get());
    h2.a(instance, n.get());
    return instance;
  }

  /**
   * Each public a overload implements b2 and delegates to a private b; the returned instance is
   * discarded.
   */
  @Override
  public void a(Didomi instance) {
    b(instance);
  }

  private DidomiToggle b(DidomiToggle instance) {
    g2.a(instance, e());
    return instance;
  }

  @Override
  public void a(DidomiToggle instance) {
    b(instance);
  }

  private HeaderView b(HeaderView instance) {
    t2.a(instance, e());
    return instance;
  }

  @Override
  public void a(HeaderView instance) {
    b(instance);
  }

  private SaveView b(SaveView instance) {
    c7.a(instance, e());
    return instance;
  }

  @Override
  public void a(SaveView instance) {
    b(instance);
  }

  /**
   * D, E and A are memoized, so this activity shares their instances with every other screen
   * injected from this component.
   */
  private TVPreferencesDialogActivity b(TVPreferencesDialogActivity instance) {
    k8.a(instance, D.get());
    k8.a(instance, E.get());
    k8.a(instance, A.get());
    return instance;
  }

  @Override
  public void a(TVPreferencesDialogActivity instance) {
    b(instance);
  }

  /**
   * r0 and u0 are filled the same way: the shared A, plus a fresh w0 and a fresh ca.
   */
  private r0 b(r0 instance) {
    s0.a(instance, A.get());
    s0.a(instance, b());
    s0.a(instance, e());
    return instance;
  }

  @Override
  public void a(r0 instance) {
    b(instance);
  }

  private u0 b(u0 instance) {
    v0.a(instance, A.get());
    v0.a(instance, b());
    v0.a(instance, e());
    return instance;
  }

  @Override
  public void a(u0 instance) {
    b(instance);
  }

  /**
   * d() gives this w7 its own y7, while A is shared.
   */
  private w7 b(w7 instance) {
    x7.a(instance, d());
    x7.a(instance, A.get());
    return instance;
  }

  @Override
  public void a(w7 instance) {
    b(instance);
  }

  private e8 b(e8 instance) {
    f8.a(instance, d());
    return instance;
  }

  @Override
  public void a(e8 instance) {
    b(instance);
  }

  private u7 b(u7 instance) {
    v7.a(instance, D.get());
    v7.a(instance, H.get());
    return instance;
  }

  @Override
  public void a(u7 instance) {
    b(instance);
  }

  /**
   * The fully qualified name is needed because the nested builder l1.b_2 hides the package-level
   * b_2.
   */
  private io.didomi.sdk.b_2 b(io.didomi.sdk.b_2 instance) {
    c_2.a(instance, F.get());
    c_2.a(instance, e());
    c_2.a(instance, A.get());
    return instance;
  }

  @Override
  public void a(io.didomi.sdk.b_2 instance) {
    b(instance);
  }

  private d5 b(d5 instance) {
    e5.a(instance, G.get());
    e5.a(instance, e());
    return instance;
  }

  @Override
  public void a(d5 instance) {
    b(instance);
  }

  private h5 b(h5 instance) {
    i5.a(instance, G.get());
    i5.a(instance, e());
    return instance;
  }

  @Override
  public void a(h5 instance) {
    b(instance);
  }

  private z5 b(z5 instance) {
    a6.a(instance, G.get());
    a6.a(instance, e());
    return instance;
  }

  @Override
  public void a(z5 instance) {
    b(instance);
  }

  private l8 b(l8 instance) {
    m8.a(instance, D.get());
    return instance;
  }

  @Override
  public void a(l8 instance) {
    b(instance);
  }

  private n8 b(n8 instance) {
    o8.a(instance, D.get());
    return instance;
  }

  @Override
  public void a(n8 instance) {
    b(instance);
  }

  private r8 b(r8 instance) {
    s8.a(instance, D.get());
    s8.a(instance, A.get());
    return instance;
  }

  @Override
  public void a(r8 instance) {
    b(instance);
  }

  private t1 b(t1 instance) {
    u1.a(instance, I.get());
    u1.a(instance, e());
    u1.a(instance, A.get());
    return instance;
  }

  @Override
  public void a(t1 instance) {
    b(instance);
  }

  private e7 b(e7 instance) {
    f7.a(instance, I.get());
    f7.a(instance, e());
    return instance;
  }

  @Override
  public void a(e7 instance) {
    b(instance);
  }

  private qa b(qa instance) {
    ra.a(instance, J.get());
    ra.a(instance, e());
    return instance;
  }

  @Override
  public void a(qa instance) {
    b(instance);
  }

  private hb b(hb instance) {
    ib.a(instance, I.get());
    ib.a(instance, K.get());
    ib.a(instance, e());
    ib.a(instance, A.get());
    return instance;
  }

  @Override
  public void a(hb instance) {
    b(instance);
  }

  private sb b(sb instance) {
    tb.a(instance, K.get());
    tb.a(instance, e());
    tb.a(instance, A.get());
    return instance;
  }

  @Override
  public void a(sb instance) {
    b(instance);
  }

  /**
   * f9.a is also used for d9, m9 and p9, so an f9.a overload must accept each of these types, or a
   * common supertype.
   */
  private z8 b(z8 instance) {
    f9.a(instance, E.get());
    return instance;
  }

  @Override
  public void a(z8 instance) {
    b(instance);
  }

  private b9 b(b9 instance) {
    c9.a(instance, E.get());
    return instance;
  }

  @Override
  public void a(b9 instance) {
    b(instance);
  }

  private d9 b(d9 instance) {
    f9.a(instance, E.get());
    return instance;
  }

  @Override
  public void a(d9 instance) {
    b(instance);
  }

  /**
   * h9 and k9 both receive E and L.
   */
  private h9 b(h9 instance) {
    i9.a(instance, E.get());
    i9.a(instance, L.get());
    return instance;
  }

  @Override
  public void a(h9 instance) {
    b(instance);
  }

  private k9 b(k9 instance) {
    l9.a(instance, E.get());
    l9.a(instance, L.get());
    return instance;
  }

  @Override
  public void a(k9 instance) {
    b(instance);
  }

  private m9 b(m9 instance) {
    f9.a(instance, E.get());
    return instance;
  }

  @Override
  public void a(m9 instance) {
    b(instance);
  }

  private n9 b(n9 instance) {
    o9.a(instance, E.get());
    return instance;
  }

  @Override
  public void a(n9 instance) {
    b(instance);
  }

  private p9 b(p9 instance) {
    f9.a(instance, E.get());
    return instance;
  }

  @Override
  public void a(p9 instance) {
    b(instance);
  }

  private q9 b(q9 instance) {
    r9.a(instance, E.get());
    return instance;
  }

  @Override
  public void a(q9 instance) {
    b(instance);
  }

  private t9 b(t9 instance) {
    u9.a(instance, E.get());
    u9.a(instance, A.get());
    return instance;
  }

  @Override
  public void a(t9 instance) {
    b(instance);
  }

  /**
   * Collects the module instances. Setters exist for only eight of the types, so i and j stay null
   * until a() replaces them with new t4 and l7 objects.
   */
  public static final class b_2 {
    private g_2 a;

    private u2 b;

    private d1 c;

    private k4 d;

    private r6 e;

    private j0 f;

    private p0 g;

    private k2 h;

    private t4 i;

    private l7 j;

    private b_2() {
    }

    /**
     * Each setter throws NullPointerException on null through checkNotNull and returns this for
     * chaining; calling a setter twice keeps the last value.
     */
    public b_2 a(g_2 apiModule) {
      this.a = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public b_2 a(u2 appModule) {
      this.b = Preconditions.checkNotNull(appModule);
      return this;
    }

    public b_2 a(d1 iabCCPAModule) {
      this.c = Preconditions.checkNotNull(iabCCPAModule);
      return this;
    }

    public b_2 a(k4 iabTCFModule) {
      this.d = Preconditions.checkNotNull(iabTCFModule);
      return this;
    }

    public b_2 a(r6 privacyModule) {
      this.e = Preconditions.checkNotNull(privacyModule);
      return this;
    }

    public b_2 a(j0 datesModule) {
      this.f = Preconditions.checkNotNull(datesModule);
      return this;
    }

    public b_2 a(p0 deviceModule) {
      this.g = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public b_2 a(k2 networkModule) {
      this.h = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Unset optional modules get new instances, and d1, k4 and k2 have no default. For example, a
     * builder given only d1 and k4 defaults g_2, u2, r6, j0 and p0, then throws
     * IllegalStateException at the k2 check.
     */
    public b2 a() {
      if (a == null) {
        this.a = new g_2();
      }
      if (b == null) {
        this.b = new u2();
      }
      Preconditions.checkBuilderRequirement(c, d1.class);
      Preconditions.checkBuilderRequirement(d, k4.class);
      if (e == null) {
        this.e = new r6();
      }
      if (f == null) {
        this.f = new j0();
      }
      if (g == null) {
        this.g = new p0();
      }
      Preconditions.checkBuilderRequirement(h, k2.class);
      if (i == null) {
        this.i = new t4();
      }
      if (j == null) {
        this.j = new l7();
      }
      // Each call builds a new component whose DoubleCheck providers hold their own instances,
      // even though the module objects are shared.
      return new l1(a, b, c,
          d, e, f, g, h, i, j);
    }
  }
}

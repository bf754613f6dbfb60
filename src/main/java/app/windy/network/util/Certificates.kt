/*
 * Builds, once and on first use, a pair of objects from three PEM-encoded X.509 certificates held
 * as string constants plus the issuers reported by c_2.v(). obtainCertificates parses each
 * constant with an X.509 CertificateFactory, appends those issuers, and passes the combined list
 * to tg.a_2.c; it also calls tg.a_2.b with two nulls. It wraps both results in an a_2 instance.
 * Reading the lazy property get is the only path into that work, so parsing happens when get is
 * first read, not when the object is loaded. withCertificates is an extension on w_2.b_2 that
 * hands back its receiver.
 */
package app.windy.network.util

import androidx.annotation.Keep
import hg.w_2
import ig.c_2
import java.security.GeneralSecurityException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Collections
import sg.a_2

/**
 * Keeps this object and its members from being removed or renamed by code shrinking, so it can
 * still be reached by its declared name.
 */
@Keep
object Certificates {

    /**
     * Lazy is required here, not just convenient: object properties initialize in textual order,
     * so an eager call at this point would run before apiCert, middleCert and rootCert are
     * assigned. The default lazy mode is synchronized, so concurrent first readers share one
     * result. If the initializer throws, nothing is cached and the next read tries again.
     */
    internal val get by lazy {
        obtainCertificates()
    }

    /**
     * trimIndent strips the shared leading indentation, so each PEM line, including the BEGIN and
     * END markers, starts at column zero. The trailing blank line before the closing quotes is
     * removed as well.
     */
    private val apiCert = """
        -----BEGIN CERTIFICATE-----
        MIIG2DCCBcCgAwIBAgIRAOcxcMMg6RPnIcPKu6IOYeowDQYJKoZIhvcNAQELBQAwgY8xCzAJBgNV
        BAYTAkdCMRswGQYDVQQIExJHcmVhdGVyIE1hbmNoZXN0ZXIxEDAOBgNVBAcTB1NhbGZvcmQxGDAW
        BgNVBAoTD1NlY3RpZ28gTGltaXRlZDE3MDUGA1UEAxMuU2VjdGlnbyBSU0EgRG9tYWluIFZhbGlk
        YXRpb24gU2VjdXJlIFNlcnZlciBDQTAeFw0xOTEyMTAwMDAwMDBaFw0yMDEyMDkyMzU5NTlaMDsx
        ITAfBgNVBAsTGERvbWFpbiBDb250cm9sIFZhbGlkYXRlZDEWMBQGA1UEAwwNKi53aW5keWFwcC5j
        bzCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAN2kew62R1TzEovVUGJmYqGIETq8NYM7
        +PJvTt68iTshesXTF+oj8AdIg+jeHR1VYkTBTkDqJZbtP9oQ9gyt2xMUa3PVxh6188rttWPMc66f
        pmR2tLYsntAZgbK0YqFs4HCJ07NcTfN1Mn/Z/o7V402JUvEYMgup6Uxd0Fz1FdN1izO2mMSqhiWs
        UypZFG+1tNFpD2zAjKz/YfbY+16wI0Zn5v6vbYmAQ+yGrOXcGl7ZVCe+uF9P4i3DNbK1EfMCA8BT
        bvlx7/QFhlbt5qV2B4hm3lUPDfOBoUt/igiuh4FuKRXjUd0HJwIffMNR8fvVVaEp2oTecvGKxCGg
        //KKo8hc8A+ZLFp/vCAwU8WPbSjXc6a57eJuhVf0D7FfOfDOdqBPUOZZsRbFEgF2BZr5KGcYJvQc
        fIU+yv5wcKXPRavpb6qhPe4ZxL2PxRoNghmyszKem5mbe2oWWIIeUTyof8TqeEP1Lu05RieDes6t
        Z2xVY8d/ukGVnh80aVFQbEVcBtJOYTte3FkGBVI2jrn30qx6MSIBd37gUwzRTwUArp91GFxgMVQv
        i7FtTd1LHbIWC9B37De1YTPeBMfdwRo/xpaaOUkDQbTujDtxOwFqe6jzf4H92k72tlEqAwhxJZpQ
        zIhL6enjy17opTUeTyb8QaU3U0Qtbbq6GDAxQMRyPNXVAgMBAAGjggKAMIICfDAfBgNVHSMEGDAW
        gBSNjF7EVK2K4Xfpm/mbBeG4AY1h4TAdBgNVHQ4EFgQUo/TL9S9kAXHVoaIYvHH6roFem80wDgYD
        VR0PAQH/BAQDAgWgMAwGA1UdEwEB/wQCMAAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMC
        MEkGA1UdIARCMEAwNAYLKwYBBAGyMQECAgcwJTAjBggrBgEFBQcCARYXaHR0cHM6Ly9zZWN0aWdv
        LmNvbS9DUFMwCAYGZ4EMAQIBMIGEBggrBgEFBQcBAQR4MHYwTwYIKwYBBQUHMAKGQ2h0dHA6Ly9j
        cnQuc2VjdGlnby5jb20vU2VjdGlnb1JTQURvbWFpblZhbGlkYXRpb25TZWN1cmVTZXJ2ZXJDQS5j
        cnQwIwYIKwYBBQUHMAGGF2h0dHA6Ly9vY3NwLnNlY3RpZ28uY29tMCUGA1UdEQQeMByCDSoud2lu
        ZHlhcHAuY2+CC3dpbmR5YXBwLmNvMIIBAgYKKwYBBAHWeQIEAgSB8wSB8ADuAHUAB7dcG+V9aP/x
        sMYdIxXHuuZXfFeUt2ruvGE6GmnTohwAAAFu73pr+AAABAMARjBEAiA4BPTTGq6YW2zbI39SoNO+
        mS7RvMYmCZx4OXw6v21mrAIgWZC/UXIOWDB7089+BzJmt3B1J6kjwchKbELMzKvm7rkAdQBep3P5
        31bA57U2SH3QSeAyepGaDIShEhKEGHWWgXFFWAAAAW7vemvnAAAEAwBGMEQCICXyAbKlDCmqpKPA
        seH1Q0aixvkul4WIg1VlSjLo0OOSAiAWBNrvRuM914ZLswhTENNPNPG305wDdLiGX3PQvaPIMzAN
        BgkqhkiG9w0BAQsFAAOCAQEAZpc0Z6T+20WU5Mtc5unrziRnbWuIgcYSn3Da1hN14Da9/nAZkOAV
        TrV+B4b7kk02OPrG7ExFnt3bXRGmKUhXXFapoj2yYHopSphprw7IYHBnQf7/H4+hlEf2h6hC9MdI
        SdQIGRT+t8aJ/w7AnZFKqmSnJRpi+CHyqLuQb3NOC6xwcI0lTjeRh50xYSPWZ6VWviRxPcrNG6ne
        xwucaH5CWaHdJhXJdbgIojVORY6jErmoFZUdfeht1PeqBc4udSMVPkBFhJUWW+a9QTOeIrDCaNWg
        hD5GWVpmphQ7JiH98KXn54kn+22VHzlO8WhM05XOIdoZECCjG5Kt3lwJTH0CZQ==
        -----END CERTIFICATE-----

    """.trimIndent()

    /**
     * Same layout as apiCert; parsed second and placed second in the list passed on.
     */
    private val middleCert = """
        -----BEGIN CERTIFICATE-----
        MIIGEzCCA/ugAwIBAgIQfVtRJrR2uhHbdBYLvFMNpzANBgkqhkiG9w0BAQwFADCBiDELMAkGA1UE
        BhMCVVMxEzARBgNVBAgTCk5ldyBKZXJzZXkxFDASBgNVBAcTC0plcnNleSBDaXR5MR4wHAYDVQQK
        ExVUaGUgVVNFUlRSVVNUIE5ldHdvcmsxLjAsBgNVBAMTJVVTRVJUcnVzdCBSU0EgQ2VydGlmaWNh
        dGlvbiBBdXRob3JpdHkwHhcNMTgxMTAyMDAwMDAwWhcNMzAxMjMxMjM1OTU5WjCBjzELMAkGA1UE
        BhMCR0IxGzAZBgNVBAgTEkdyZWF0ZXIgTWFuY2hlc3RlcjEQMA4GA1UEBxMHU2FsZm9yZDEYMBYG
        A1UEChMPU2VjdGlnbyBMaW1pdGVkMTcwNQYDVQQDEy5TZWN0aWdvIFJTQSBEb21haW4gVmFsaWRh
        dGlvbiBTZWN1cmUgU2VydmVyIENBMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1nMz
        1tc8INAA0hdFuNY+B6I/x0HuMjDJsGz99J/LEpgPLT+NTQEMgg8Xf2Iu6bhIefsWg06t1zIlk7cH
        v7lQP6lMw0Aq6Tn/2YHKHxYyQdqAJrkjeocgHuP/IJo8lURvh3UGkEC0MpMWCRAIIz7S3YcPb11R
        FGoKacVPAXJpz9OTTG0EoKMbgn6xmrntxZ7FN3ifmgg0+1YuWMQJDgZkW7w33PGfKGioVrCSo1yf
        u4iYCBskHaswha6vsC6eep3BwEIc4gLw6uBK0u+QDrTBQBbwb4VCSmT3pDCg/r8uoydajotYuK3D
        GReEY+1vVv2Dy2A0xHS+5p3b4eTlygxfFQIDAQABo4IBbjCCAWowHwYDVR0jBBgwFoAUU3m/Wqor
        Ss9UgOHYm8Cd8rIDZsswHQYDVR0OBBYEFI2MXsRUrYrhd+mb+ZsF4bgBjWHhMA4GA1UdDwEB/wQE
        AwIBhjASBgNVHRMBAf8ECDAGAQH/AgEAMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAb
        BgNVHSAEFDASMAYGBFUdIAAwCAYGZ4EMAQIBMFAGA1UdHwRJMEcwRaBDoEGGP2h0dHA6Ly9jcmwu
        dXNlcnRydXN0LmNvbS9VU0VSVHJ1c3RSU0FDZXJ0aWZpY2F0aW9uQXV0aG9yaXR5LmNybDB2Bggr
        BgEFBQcBAQRqMGgwPwYIKwYBBQUHMAKGM2h0dHA6Ly9jcnQudXNlcnRydXN0LmNvbS9VU0VSVHJ1
        c3RSU0FBZGRUcnVzdENBLmNydDAlBggrBgEFBQcwAYYZaHR0cDovL29jc3AudXNlcnRydXN0LmNv
        bTANBgkqhkiG9w0BAQwFAAOCAgEAMr9hvQ5Iw0/HukdN+Jx4GQHcEx2Ab/zDcLRSmjEzmldS+zGe
        a6TvVKqJjUAXaPgREHzSyrHxVYbH7rM2kYb2OVG/Rr8PoLq0935JxCo2F57kaDl6r5ROVm+yezu/
        Coa9zcV3HAO4OLGiH19+24rcRki2aArPsrW04jTkZ6k4Zgle0rj8nSg6F0AnwnJOKf0hPHzPE/uW
        LMUxRP0T7dWbqWlod3zu4f+k+TY4CFM5ooQ0nBnzvg6s1SQ36yOoeNDT5++SR2RiOSLvxvcRviKF
        xmZEJCaOEDKNyJOuB56DPi/Z+fVGjmO+wea03KbNIaiGCpXZLoUmGv38sbZXQm2V0TP2ORQGgkE4
        9Y9Y3IBbpNV9lXj9p5v//cWoaasm56ekBYdbqbe4oyALl6lFhd2zi+WJN44pDfwGF/Y4QA5C5BIG
        +3vzxhFoYt/jmPQT2BVPi7Fp2RBgvGQq6jG35LWjOhSbJuMLe/0CjraZwTiXWTb2qHSihrZe68Zk
        6s+go/lunrotEbaGmAhYLcmsJWTyXnW0OMGuf1pGg+pRyrbxmRE1a6Vqe8YAsOf4vmSyrcjC8azj
        Ueqkk+B5yOGBQMkKW+ESPMFgKuOXwIlCypTPRpgSabuY0MLTDXJLR27lk8QyKGOHQ+SwMj4K00u/
        I5sUKUErmgQfky3xxzlIPK1aEn8=
        -----END CERTIFICATE-----

    """.trimIndent()

    /**
     * Same layout as apiCert; parsed third, so it sits after middleCert and before any default
     * issuers.
     */
    private val rootCert = """
        -----BEGIN CERTIFICATE-----
        MIIF3jCCA8agAwIBAgIQAf1tMPyjylGoG7xkDjUDLTANBgkqhkiG9w0BAQwFADCBiDELMAkGA1UE
        BhMCVVMxEzARBgNVBAgTCk5ldyBKZXJzZXkxFDASBgNVBAcTC0plcnNleSBDaXR5MR4wHAYDVQQK
        ExVUaGUgVVNFUlRSVVNUIE5ldHdvcmsxLjAsBgNVBAMTJVVTRVJUcnVzdCBSU0EgQ2VydGlmaWNh
        dGlvbiBBdXRob3JpdHkwHhcNMTAwMjAxMDAwMDAwWhcNMzgwMTE4MjM1OTU5WjCBiDELMAkGA1UE
        BhMCVVMxEzARBgNVBAgTCk5ldyBKZXJzZXkxFDASBgNVBAcTC0plcnNleSBDaXR5MR4wHAYDVQQK
        ExVUaGUgVVNFUlRSVVNUIE5ldHdvcmsxLjAsBgNVBAMTJVVTRVJUcnVzdCBSU0EgQ2VydGlmaWNh
        dGlvbiBBdXRob3JpdHkwggIiMA0GCSqGSIb3DQEBAQUAA4ICDwAwggIKAoICAQCAEmUXNg7D2wiz
        0KxXDXbtzSfTTK1Qg2HiqiBNCS1kCdzOiZ/MPans9s/B3PHTsdZ7NygRK0faOca8Ohm0X6a9fZ2j
        Y0K2dvKpOyuR+OJv0OwWIJAJPuLodMkYtJHUYmTbf6MG8YgYapAiPLz+E/CHFHv25B+O1ORRxhFn
        RghRy4YUVD+8M/5+bJz/Fp0YvVGONaanZshyZ9shZrHUm3gDwFA66Mzw3LyeTP6vBZY1H1dat//O
        +T23LLb2VN3I5xI6Ta5MirdcmrS3ID3KfyI0rn47aGYBROcBTkZTmzNg95S+UzeQc0PzMsNT79uq
        /nROacdrjGCT3sTHDN/hMq7MkztReJVni+49Vv4M0GkPGw/zJSZrM233bkf6c0Plfg6lZrEpfDKE
        Y1WJxA3Bk1QwGROs0303p+tdOmw1XNtB1xLaqUkL39iAigmTYo61Zs8liM2EuLE/pDkP2QKe6xJM
        lXzzawWpXhaDzLhn4ugTncxbgtNMs+1b/97lc6wjOy0AvzVVdAlJ2ElYGn+SNuZRkg7zJn0cTRe8
        yexDJtC/QV9AqURE9JnnV4eeUB9XVKg+/XRjL7FQZQnmWEIuQxpMtPAlR1n6BB6T1CZGSlCBst6+
        eLf8ZxXhyVeEHg9j1uliutZfVS7qXMYoCAQlObgOK6nyTJccBz8NUvXt7y+CDwIDAQABo0IwQDAd
        BgNVHQ4EFgQUU3m/WqorSs9UgOHYm8Cd8rIDZsswDgYDVR0PAQH/BAQDAgEGMA8GA1UdEwEB/wQF
        MAMBAf8wDQYJKoZIhvcNAQEMBQADggIBAFzUfA3P9wF9QZllDHPFUp/L+M+ZBn8b2kMVn54CVVeW
        FPFSPCeHlCjtHzoBN6J2/FNQwISbxmtOuowhT6KOVWKR82kV2LyI48SqC/3vqOlLVSoGIG1VeCkZ
        7l8wXEskEVX/JJpuXior7gtNn3/3ATiUFJVDBwn7YKnuHKsSjKCaXqeYalltiz8I+8jRRa8YFWSQ
        Eg9zKC7F4iRO/Fjs8PRF/iKz6y+O0tlFYQXBl2+odnKPi4w2r78NBc5xjeambx9spnFixdjQg3IM
        8WcRiQycE0xyNN+81XHfqnHd4blsjDwSXWXavVcStkNr/+XeTWYRUc+ZruwXtuhxkYzeSf7dNXGi
        FSeUHM9h4ya7b6NnJSFd5t0dCy5oGzuCr+yDZ4XUmFF0sbmZgIn/f3gZXHlKYC6SQK5MNyosycdi
        yA5d9zZbyuAlJQG03RoHnHcAP9Dc1ew91Pq7P8yF1m9/qS3fuQL39ZeatTXaw2ewh0qpKJ4jjv9c
        J2vhsE/zB+4ALtRZh8tSQZXq9EfX7mRBVXyNWQKV3WKdwrnuWih0hKWbt5DHDAff9Yk2dDLWKMGw
        sAvgnEzDHNb842m1R0aBL6KCq9NjRHDEjf8tM7qtj3u1cIiuPhnPQCjY/MiQu12ZIvVS5ljFH4gx
        Q+6IHdfGjjxDah2nGN59PRbxYvnKkKj9
        -----END CERTIFICATE-----

    """.trimIndent()

    /**
     * Any failure while parsing the three constants escapes as a CertificateException. Those steps
     * run before the try block, so that exception is not wrapped in the AssertionError below.
     */
    private fun obtainCertificates(): a_2 {
        // Load CAs from an InputStream
        val cf = CertificateFactory.getInstance("X.509")
        // Kotlin's toByteArray encodes in UTF-8. PEM text is plain ASCII, so the bytes match the
        // characters one for one.
        val tls1 = apiCert.toByteArray()
        // generateCertificate reads the first certificate in the stream. Because the factory is
        // the X.509 type, the cast succeeds for any certificate it returns.
        val ca1 = cf.generateCertificate(tls1.inputStream()) as X509Certificate
        val tls2 = middleCert.toByteArray()
        val ca2 = cf.generateCertificate(tls2.inputStream()) as X509Certificate
        val tls3 = rootCert.toByteArray()
        val ca3 = cf.generateCertificate(tls3.inputStream()) as X509Certificate
        // Order is fixed: the three embedded certificates come first, in the order apiCert,
        // middleCert, rootCert, and the default issuers follow.
        val certificates = arrayListOf(ca1, ca2, ca3)
        // acceptedIssuers yields an array. It may be empty, in which case the list keeps just the
        // three embedded entries.
        val defaultCertificates = c_2.v().acceptedIssuers
        // The spread copies each array element into the list. ArrayList does not remove
        // duplicates, so a default issuer equal to an embedded certificate appears twice. For
        // example, with 150 defaults the list holds 153 entries.
        Collections.addAll(certificates, *defaultCertificates)

        try {
            // tg.a_2.b is given two null arguments. Its result becomes the first constructor
            // argument of a_2.
            val keyManager = tg.a_2.b(null, null)

            // The full list, embedded certificates first, is the only non-null input to tg.a_2.c.
            val trustManager = tg.a_2.c(null, certificates)

            return a_2(keyManager, trustManager)
        } catch (error: GeneralSecurityException) {
            // The checked GeneralSecurityException is rethrown as an AssertionError, an Error
            // rather than an Exception. The first reader of get receives it, and a later read runs
            // obtainCertificates again.
            throw AssertionError(error)
        }
    }

    /**
     * JvmStatic exposes the extension as a static method on Certificates for Java callers. It
     * returns the same w_2.b_2 receiver it was called on, so a builder chain can continue from it.
     */
    @JvmStatic
    fun w_2.b_2.withCertificates(debug: m4.a_2): w_2.b_2 {
        return this
    }
}

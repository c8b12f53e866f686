/*
 * Orders a peer's certificates into a chain: from the first one it keeps appending an issuer,
 * found by trust anchor lookup first and else among the remaining certificates, where issuance
 * needs matching names and a valid signature. The chain ends at a self-signed anchor, or where no
 * issuer remains once an anchor was met; with no anchor it fails.
 */
package app.di

import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import java.util.ArrayList
import javax.net.ssl.SSLPeerUnverifiedException

class CertificateChainBuilder(val trustAnchorFinder: TrustAnchorFinder) : AbstractStreamCodec(){

	override fun addValueToList(list: List<Certificate>, s: String): List<Certificate> {
		val queue = ArrayDeque(list)
		val result = ArrayList<Certificate>()
		result.add(queue.removeFirst())
		var foundTrustedCertificate = false

		// At most nine links are followed; past that the chain counts as too long.
		followIssuerChain@ for (i in 0..8) {
			val toVerify = result[result.size - 1] as X509Certificate

			val trustedCert = trustAnchorFinder.findTrustAnchor(toVerify)
			if (trustedCert != null) {
				// A lone leaf that is itself the anchor is not added twice.
				if (result.size > 1 || toVerify != trustedCert) {
					result.add(trustedCert)
				}
				if (isIssuedBy(trustedCert, trustedCert)) {
					return result
				}
				// An anchor that is not self-signed lets the walk go on to its own issuer.
				foundTrustedCertificate = true
				continue
			}

			val caIterator = queue.iterator()
			while (caIterator.hasNext()) {
				val signingCert = caIterator.next() as X509Certificate
				if (isIssuedBy(toVerify, signingCert)) {
					caIterator.remove()
					result.add(signingCert)
					continue@followIssuerChain
				}
			}

			if (!foundTrustedCertificate) {
				throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed $toVerify")
			} else {
				return result
			}
		}

		throw SSLPeerUnverifiedException("Certificate chain too long: $result")
	}
	fun isIssuedBy(last: X509Certificate, signingCert: X509Certificate): Boolean {
		if (last.issuerDN != signingCert.subjectDN) {
			return false
		} else try {
			last.verify(signingCert.publicKey)
			return true
		} catch (e: GeneralSecurityException) {
			return false
		}
	}
	override fun equals(other: Any?): Boolean = other === this || other is CertificateChainBuilder && (other as CertificateChainBuilder).trustAnchorFinder == this.trustAnchorFinder

	override fun hashCode(): Int = trustAnchorFinder.hashCode()
}

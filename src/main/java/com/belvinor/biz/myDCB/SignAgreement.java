/*
 * Static pass-throughs to SignAgreementServiceClient. Each one forwards its arguments unchanged
 * and returns the client's string reply: sending an agreement between two mobiles, joining one by
 * id with a size, or replying to one by id.
 */
package com.belvinor.biz.myDCB;

import com.belvinor.webService.SignAgreementServiceClient;

public class SignAgreement {

	public static String sendAgreement(String userMobile, String receiverMobile, String type, String terminal,
			String servicer) {
		return SignAgreementServiceClient.sendAgreement(userMobile, receiverMobile, type, terminal, servicer);
	}

	public static String join(String userMobile, String id, int size) {
		return SignAgreementServiceClient.join(userMobile, id, size);
	}

	public static String reply(String id, String content, String terminal) {

		return SignAgreementServiceClient.reply(id, content, terminal);
	}
}

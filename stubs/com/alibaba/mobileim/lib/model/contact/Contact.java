// Stand-in for Alibaba OpenIM's Contact model: the type IYWCrossContactProfileCallback.updateContactInfo takes.
package com.alibaba.mobileim.lib.model.contact;

public class Contact {
}

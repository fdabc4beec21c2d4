/*
 * Serves one driver detail to three rule interfaces by forwarding each call to a static extension
 * method. The driving check returns the consecutive on-duty result and the break method returns
 * the remaining break minutes. The two sleeper-berth methods return nothing to the caller.
 */
package rules.usa_rules;

import interfaces.IBreakTimeRule;
import interfaces.ISleeperBirthRule;
import interfaces.IUSADrivingRule;

import models.DriverDetail;

import rules.usa_rules.extensions.USAExtensions;

public class MaxConsecOnDutyRule implements IUSADrivingRule, IBreakTimeRule, ISleeperBirthRule {

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.maximumConsecutiveOnDutyHoursRule(oDriverDetail);
    }

    @Override
    public void getUsedAndRemainingTimeSB(DriverDetail oDriverDetail)
    {
        USAExtensions.UsedAndRemainingSleeperBirthTime(oDriverDetail);
    }


    @Override
    public double remainingBreakMinInUSACycle(DriverDetail oDriverDetail) {
        return USAExtensions.remainingBreakMinInUSACycle(oDriverDetail);
    }

    @Override
    public void getUsedAndRemainingTimeSBV1(DriverDetail oDriverDetail) {
        // The fully qualified name is needed because the imported USAExtensions already names the
        // class in the other extensions package.
        rules.usa_rules.extensions_v1.USAExtensions.UsedAndRemainingSleeperBirthTime(oDriverDetail);
    }
}

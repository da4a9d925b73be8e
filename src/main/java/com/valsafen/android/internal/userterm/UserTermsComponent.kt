/*
 * Renders a terms-acceptance screen in Compose: a centered title above a body that lists the terms
 * from UserTermsState, an accept-all action and a continue button. Body owns the checked term ids
 * as remembered snapshot state, hands that same list to each BodyItem, and works out from the
 * required terms whether continuing is allowed. ConfirmUserTermButton combines that flag with the
 * submit state, and a click passes a copy of the checked ids to onContinueClick.
 */
package com.valsafen.android.internal.userterm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.valsafen.android.internal.buttons.GhostButtonMedium
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.state.SubmitButtonState
import com.valsafen.android.internal.state.UserTermsState
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.ui.R

@Composable
fun UserTermsComponent(
  userTermsState: UserTermsState,
  onContinueClick: (List<String>) -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxWidth(),
  ) {
    Header(
      modifier = Modifier
        .padding(top = AppSpacing.xLarge, bottom = AppSpacing.large)
        .fillMaxWidth(),
    )
    Body(
      modifier = Modifier
        .padding(start = AppSpacing.medium, end = AppSpacing.medium, bottom = AppSpacing.xLarge),
      userTermsState = userTermsState,
      onContinueClick = onContinueClick,
    )
  }
}

@Composable
private fun Header(
  modifier: Modifier = Modifier,
) {
  Text(
    text = stringResource(R.string.user_terms_title),
    modifier = modifier,
    color = AppTheme.colors.textPrimary,
    textAlign = TextAlign.Center,
    style = AppColors.headerText,
  )
}

@Composable
private fun Body(
  modifier: Modifier = Modifier,
  userTermsState: UserTermsState,
  onContinueClick: (List<String>) -> Unit,
) {

  // The list lives through recompositions but is lost if Body leaves composition. Because it is a
  // snapshot list, any change to it recomposes Body and recomputes the enabled flag below.
  val checkedUserTermsIds = remember { mutableStateListOf<String>() }
  // Optional terms do not count here; only the ids of required terms must all be in the checked
  // list. With terms a (required), b (required) and c (optional), checking [a, c] gives false and
  // checking [a, b] gives true. If no term is required, all() on an empty list is true, so
  // continue starts enabled.
  val isContinueButtonEnabled = userTermsState.termsState.value
    .filter { it.isRequired }
    .map { it.id }
    .all { it in checkedUserTermsIds }

  Column(
    modifier = modifier,
  ) {
    // A weight with fill = false lets the list grow only up to the height left over. Long terms
    // then scroll while the button row stays on screen, and short lists shrink to their content.
    LazyColumn(
      modifier = Modifier
        .weight(1f, false),
    ) {
      items(
        items = userTermsState.termsState.value,
      ) { item ->
        BodyItem(userTermsState.termsState.value, checkedUserTermsIds, item)
      }
    }

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = AppSpacing.large),
      horizontalArrangement = Arrangement.End,
    ) {

      // Clearing first keeps ids from being added twice when some were already checked. Afterwards
      // the list holds every term id, optional ones included, in the order of the terms.
      GhostButtonMedium(
        text = stringResource(R.string.user_terms_accept_all),
        onClick = {
          val itemsToAdd = userTermsState.termsState.value.map { it.id }
          checkedUserTermsIds.clear()
          checkedUserTermsIds.addAll(itemsToAdd)
        },
      )

      Spacer(modifier = Modifier.width(AppSpacing.large))

      ConfirmUserTermButton(
        isContinueButtonEnabled = isContinueButtonEnabled,
        submitButtonState = userTermsState.submitButtonState,
        onClick = {
          onContinueClick(
            checkedUserTermsIds.toList(),
          )
        },
      )
    }
  }
}

@Composable
private fun ConfirmUserTermButton(
  modifier: Modifier = Modifier,
  isContinueButtonEnabled: Boolean,
  submitButtonState: SubmitButtonState,
  onClick: () -> Unit,
) {
  // While loading, the button is disabled even when every required term is checked, so it cannot
  // be submitted again during that time.
  val isSubmitButtonLoading = submitButtonState == SubmitButtonState.LOADING
  val buttonEnabled = isContinueButtonEnabled && !isSubmitButtonLoading
  val buttonShape = RoundedCornerShape(AppSpacing.xxLarge - AppSpacing.xSmall)
  val containerColor = AppTheme.colors.primary
  // The loading state gets its own background color. Any other disabled state, which here means
  // required terms are unchecked, uses onPrimary.
  val disabledContainerColor =
    when (isSubmitButtonLoading) {
      true -> colorResource(R.color.button_loading_background)
      else -> AppTheme.colors.onPrimary
    }
  Button(
    onClick = onClick,
    modifier = modifier,
    enabled = buttonEnabled,
    shape = buttonShape,
    colors = ButtonDefaults.buttonColors(
      containerColor = containerColor,
      disabledContainerColor = disabledContainerColor,
    ),
  ) {
    Box(
      modifier = Modifier,
      contentAlignment = Alignment.Center,
      propagateMinConstraints = false,
    ) {
      // While loading, the spinner takes the label's place, so the label color below only matters
      // when the button is not loading.
      if (submitButtonState == SubmitButtonState.LOADING) {
        CircularProgressIndicator(
          modifier = Modifier
            .align(Alignment.Center)
            .size(AppSpacing.medium)
            .padding(AppSpacing.small),
          color = AppTheme.colors.primary,
        )
      } else {
        Text(
          text = stringResource(R.string.user_terms_continue),
          modifier = Modifier.padding(AppSpacing.small),
          color = getColorForContinueButton(isContinueButtonEnabled),
          textAlign = TextAlign.Center,
          style = AppColors.buttonText,
        )
      }
    }
  }
}

@Preview
@PreviewLightDark
@Composable
private fun UserTermsPreview() {
  contentInAppThemeForPreview {
    UserTermsComponent(
      userTermsState = UserTermsPreviewData.state(),
      onContinueClick = {},
    )
  }
}

@Composable
private fun getColorForContinueButton(isContinueButtonEnabled: Boolean): Color {
  return if (isContinueButtonEnabled) {
    AppTheme.colors.textOnPrimary
  } else {
    AppTheme.colors.textDisabled
  }
}
